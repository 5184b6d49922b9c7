// Stand-in for CameraX's DeactivateEncoderSurfaceBeforeStopEncoderQuirk.
package androidx.camera.video.internal.compat.quirk;

/** The quirk. */
public class DeactivateEncoderSurfaceBeforeStopEncoderQuirk {
}
