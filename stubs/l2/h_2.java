// Stand-in for CameraX camera2's capture-result check.
package l2;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/** d: whether a capture result carries the request tag it waits for. */
public final class h_2 {
    private h_2() {
    }

    public static boolean d(int tag, TotalCaptureResult result) {
        Object requestTag = result.getRequest() != null ? result.getRequest().getTag() : null;
        return requestTag instanceof Integer && (Integer) requestTag == tag;
    }
}
