// Stand-in for a library's single-value holder (Tink's SecretBytes, WindowManager's backend holder).
package base;

/** Holds one value. */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
