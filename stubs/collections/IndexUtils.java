// Stand-in for Kotlin throwIndexOverflow under a renamed name.
package collections;

/** Kotlin throwIndexOverflow. */
public final class IndexUtils {
    private IndexUtils() {
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
