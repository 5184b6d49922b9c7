// Stand-in for Kotlin coerceIn under a renamed name; hands on to kotlin-stdlib.
package ranges;

import kotlin.ranges.RangesKt;

/** Kotlin's coerceIn for each number type, and the boxing the callers use. */
public class MathUtil {
    protected MathUtil() {
    }

    public static float clampFloat(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long coerceIn(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static Float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static double toProgress(double value) {
        return RangesKt.coerceIn(value, 0.0, 1.0);
    }

    public static Double boxed(double value) {
        return value;
    }
}
