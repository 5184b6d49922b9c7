// Stand-in for CameraX's Timebase.
package app.pipeline;

/** The time base of a camera stream's timestamps. */
public class SurfaceResultListener {
}
