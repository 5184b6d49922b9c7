// Stand-in for CameraX camera2's capture-result listener.
package v;

import android.hardware.camera2.TotalCaptureResult;
import com.google.common.util.concurrent.ListenableFuture;

/** Turns a capture result into the future of its follow-up. */
public interface e_2 {
    ListenableFuture<Object> a(TotalCaptureResult result);
}
