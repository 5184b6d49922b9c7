// Stand-in for CameraX camera2's capture-result listener.
package v;

import android.hardware.camera2.TotalCaptureResult;

/** Turns a capture result into the future of its follow-up. */
public interface e_2 {
    s4.C_2 a(TotalCaptureResult result);
}
