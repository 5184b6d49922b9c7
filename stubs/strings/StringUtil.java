// Stand-in for Kotlin String.plus under another renamed name.
package strings;

import text.Strings;

/** Kotlin String.plus. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, Object second) {
        return Strings.concat(first, second);
    }
}
