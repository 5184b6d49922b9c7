// Stand-in for CameraX's TakePictureRequest.
package capture;

import android.graphics.Bitmap;
import java.util.concurrent.Executor;

/** The app's executor and callback of a picture request. */
public interface CaptureRequest {
    Executor getExecutor();

    Callback getCallback();

    /** The app's capture callback. */
    interface Callback {
        void onCaptureSuccess(app.task2.ImageProxy image);

        void onError(Object error);

        void onPostviewBitmapAvailable(Bitmap bitmap);
    }
}
