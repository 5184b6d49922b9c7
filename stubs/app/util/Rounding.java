// Stand-in for Kotlin roundToInt/roundToLong under a renamed name; hands on to kotlin-stdlib.
package app.util;

import kotlin.math.MathKt;

/** Kotlin roundToInt and roundToLong. */
public final class Rounding {
    private Rounding() {
    }

    public static int round(float value) {
        return MathKt.roundToInt(value);
    }

    public static long round(double value) {
        return MathKt.roundToLong(value);
    }
}
