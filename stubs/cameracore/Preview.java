// Stand-in for CameraX's Preview use case.
package cameracore;

/** The preview use case and the view that shows it. */
public final class Preview {
    public Object surfaceProvider;

    public void setSurfaceProvider(Object surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
