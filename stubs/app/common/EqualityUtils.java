// Stand-in for Play services' Objects/Preconditions helpers.
package app.common;

import java.util.Objects;

/** Null-safe equality and argument checks. */
public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
