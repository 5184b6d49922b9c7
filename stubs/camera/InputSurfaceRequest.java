// Stand-in for CameraX's SurfaceRequest.
package camera;

import android.util.Size;
import cameracore.CameraRef;

/** A request for the surface that a camera stream of the given size draws into. */
public final class InputSurfaceRequest {
    public final Size resolution;
    public final CameraRef camera;

    public InputSurfaceRequest(Size resolution, CameraRef camera) {
        this.resolution = resolution;
        this.camera = camera;
    }
}
