// Stand-in for a shared name of several library roles (a grab-bag merged class).
package app.common;

/** Its payload (CameraX Recorder: the setupVideo retry state). */
public class BitmapTools {
    public Object payload;
}
