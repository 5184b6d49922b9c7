// Stand-in for CameraX's SurfaceOutput (every other name of it extends this one).
package app.stream;

/** An output surface; close releases it. */
public interface StreamHandle {
    void close();
}
