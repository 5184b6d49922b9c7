// Stand-in for a CameraX use case.
package app.task2;

/** A CameraX use case whose state listeners are told of updates. */
public class CaptureUseCase {
}
