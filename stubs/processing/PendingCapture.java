// Stand-in for CameraX DefaultSurfaceProcessor's pending snapshot.
package processing;

/** A snapshot waiting for the next frame. */
public class PendingCapture {
}
