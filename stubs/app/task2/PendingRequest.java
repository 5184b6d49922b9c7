// Stand-in for CameraX's SurfaceRequest under the name the Recorder's setup retry uses.
package app.task2;

import android.util.Size;

/** Another name of SurfaceRequest. */
public class PendingRequest extends SurfaceRequest {
    public PendingRequest(Size resolution) {
        super(resolution);
    }
}
