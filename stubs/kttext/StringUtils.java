// Stand-in for Kotlin string helpers under a renamed name; hands on to kotlin-stdlib.
package kttext;

import kotlin.text.StringsKt;

/** Kotlin substringAfterLast and isBlank. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String substringAfterLast(String value, char delimiter, String missing) {
        return StringsKt.substringAfterLast(value, delimiter, missing);
    }

    public static boolean isBlank(CharSequence value) {
        return StringsKt.isBlank(value);
    }
}
