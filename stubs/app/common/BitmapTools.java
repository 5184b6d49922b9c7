// Stand-in for Firebase encoders' FieldDescriptor.Builder (one of this shared name's roles).
package app.common;

/** Builder of a field descriptor, started from the field's name. */
public class BitmapTools {
    public final String name;

    public BitmapTools(String name) {
        this.name = name;
    }
}
