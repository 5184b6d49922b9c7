// Stand-in for CameraX SurfaceProcessorNode's output edge.
package app.stream;

/** An output edge; dispose closes it. */
public interface StreamEntry {
    void dispose();
}
