// Stand-in for Kotlin Ref.IntRef (app.util name).
package app.util;

/** Kotlin's Ref.IntRef: one mutable int. */
public class OffsetHolder {
    public int offset;
}
