// Stand-in for a CameraX overlay processor's release state.
package app.overlay;

/** A processor asked to stop; update releases it once nothing uses it. */
public abstract class OverlayWorker {
    public boolean stopRequested;

    public abstract void update();
}
