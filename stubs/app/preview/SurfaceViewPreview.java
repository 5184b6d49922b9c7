// Stand-in for CameraX's PreviewView SurfaceViewImplementation.
package app.preview;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;
import app.dispatch.DispatchTask;
import camera.InputSurfaceRequest;

/** A preview drawn into a SurfaceView, and the callback that hands its surface to a request. */
public class SurfaceViewPreview {
    /** The SurfaceHolder callback: the pending request and whether its surface was attached. */
    public static final class SurfaceCallback {
        public final SurfaceViewPreview preview;
        public InputSurfaceRequest request;
        public DispatchTask resultListener;
        public Size targetSize;
        public boolean attached;
        public boolean pendingCancel;

        public SurfaceCallback(SurfaceViewPreview preview) {
            this.preview = preview;
        }

        /** Declines a request that never got its surface, and forgets it. */
        public void cleanup() {
            if (request != null && !attached) {
                request.decline();
            }
            request = null;
        }

        /** Gives the view's surface to the request if it is valid; true when attached. */
        public boolean tryAttach() {
            Surface surface = preview.surfaceView.getHolder().getSurface();
            if (attached || request == null || surface == null || !surface.isValid()) {
                return false;
            }
            request.provideSurface(surface);
            attached = true;
            return true;
        }
    }

    public final SurfaceView surfaceView;
    public final SurfaceCallback surfaceCallback = new SurfaceCallback(this);

    public SurfaceViewPreview(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }
}
