// Stand-in for Kotlin CharSequence.contains under a renamed name; hands on to kotlin-stdlib.
package text;

/** contains(other). */
public final class Substrings {
    private Substrings() {
    }

    public static boolean contains(String value, String other) {
        return kotlin.text.StringsKt.contains(value, other, false);
    }
}
