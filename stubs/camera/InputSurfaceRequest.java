// Stand-in for CameraX's SurfaceRequest.
package camera;

import android.util.Size;
import android.view.Surface;
import cameracore.CameraRef;
import concurrent.Completer;

/** A request for the surface that a camera stream of the given size draws into. */
public final class InputSurfaceRequest extends app.task2.SurfaceRequest {
    public final CameraRef camera;
    /** Completed with the surface provided, or failed when none will be. */
    public final Completer provided = new Completer();
    /** Completed once the request's surface is no longer used. */
    public final Completer completion = new Completer();

    public InputSurfaceRequest(Size resolution, CameraRef camera) {
        super(resolution);
        this.camera = camera;
    }

    public boolean isServiced() {
        return provided.future.isDone();
    }

    public void provideSurface(Surface surface) {
        provided.set(surface);
    }

    /** Says no surface will be provided. */
    public void decline() {
        provided.setException(new IllegalStateException("Surface request will not complete."));
    }
}
