// Stand-in for CameraX's DefaultSurfaceProcessor release state.
package app.stream;

/** A processor asked to stop; update releases it once nothing uses it. */
public abstract class StreamWorker {
    public boolean stopRequested;

    public abstract void update();
}
