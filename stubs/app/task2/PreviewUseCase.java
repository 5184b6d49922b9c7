// Stand-in for CameraX's Preview use case.
package app.task2;

/** The preview use case. */
public class PreviewUseCase {
}
