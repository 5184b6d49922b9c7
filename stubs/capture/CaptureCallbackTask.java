// Stand-in for CameraX's TakePictureRequest callback hops.
package capture;

import android.graphics.Bitmap;

/** Kind 0 delivers an error, kind 1 a postview bitmap, to the request's callback. */
public final class CaptureCallbackTask implements Runnable {
    public final CaptureRequest request;
    public final Object value;
    public final int kind;

    public CaptureCallbackTask(CaptureRequest request, Object value, int kind) {
        this.request = request;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            request.getCallback().onError(value);
        } else {
            request.getCallback().onPostviewBitmapAvailable((Bitmap) value);
        }
    }
}
