// Stand-in for a holder of one value with a kind (CameraX's and a stream plugin's small holders).
package shared;

/** Holds a value. */
public class ValueHolder {
    public Object value;
    public final int kind;

    public ValueHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
