// Stand-in for Kotlin String.plus under a renamed name.
package text;

/** Kotlin String.plus. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
