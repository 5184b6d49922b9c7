// Stand-in for Kotlin startsWith under another renamed name.
package app.util;

import kotlin.text.StringsKt;

/** Kotlin String.startsWith(prefix, ignoreCase). */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(value, prefix, ignoreCase);
    }
}
