// Stand-in for CameraX's Preview.SurfaceProvider.
package app.task2;

/** Receives the surface requests of a preview. */
public interface SurfaceRequestReceiver {
    void onSurfaceRequested(SurfaceRequest request);
}
