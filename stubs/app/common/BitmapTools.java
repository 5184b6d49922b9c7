// Stand-in for a shared name of several library roles (a grab-bag merged class).
package app.common;

/** Firebase encoders' FieldDescriptor.Builder (started from the field's name); a holder of a payload (CameraX Recorder's setupVideo retry state). */
public class BitmapTools {
    public final String name;
    public Object payload;

    public BitmapTools(String name) {
        this.name = name;
    }
}
