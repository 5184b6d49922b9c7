// Stand-in for CameraX camera2's CaptureSessionOnClosedNotCalledQuirk.
package androidx.camera.camera2.internal.compat.quirk;

/** The quirk of devices that never call a capture session's onClosed. */
public class CaptureSessionOnClosedNotCalledQuirk {
}
