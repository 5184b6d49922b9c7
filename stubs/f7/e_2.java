// Stand-in for Kotlin coerceIn (shortened names).
package f7;

import ranges.MathUtil;

/** Kotlin coerceIn: a to 0..1, b to a range. */
public final class e_2 {
    private e_2() {
    }

    public static double a(double value) {
        return MathUtil.toProgress(value);
    }

    public static float b(float value, float min, float max) {
        return MathUtil.clampFloat(value, min, max);
    }
}
