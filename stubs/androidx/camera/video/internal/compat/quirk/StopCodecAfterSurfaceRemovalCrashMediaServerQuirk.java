// Stand-in for CameraX video's StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.
package androidx.camera.video.internal.compat.quirk;

/** Devices whose media server crashes when a codec is flushed after its surface went away. */
public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
