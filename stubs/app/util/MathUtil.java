// Stand-in for Kotlin coerceIn under another renamed name.
package app.util;

/** Another name of ranges.MathUtil. */
public final class MathUtil extends ranges.MathUtil {
    private MathUtil() {
    }
}
