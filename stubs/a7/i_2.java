// Stand-in for Kotlin Intrinsics (shortened names).
package a7;

import ktintrinsics.Checks;

/** Kotlin Intrinsics under its shortened member names. */
public final class i_2 extends Checks {
    private i_2() {
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void b(Object value) {
        checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String name) {
        checkNotNullParameter(value, name);
    }
}
