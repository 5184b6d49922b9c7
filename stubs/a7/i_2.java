// Stand-in for Kotlin Intrinsics (shortened names).
package a7;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin Intrinsics under its shortened member names. */
public final class i_2 {
    private i_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
