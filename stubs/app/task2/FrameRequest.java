// Stand-in for CameraX's SurfaceRequest as the preview passes it on.
package app.task2;

/** A request for a surface to draw camera frames on; compared by identity. */
public class FrameRequest {
}
