// Stand-in for Kotlin startsWith under a renamed name; hands on to kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

/** Kotlin String.startsWith(prefix, ignoreCase). */
public final class Prefixes {
    private Prefixes() {
    }

    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(value, prefix, ignoreCase);
    }
}
