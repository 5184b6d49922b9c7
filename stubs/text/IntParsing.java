// Stand-in for Kotlin's String.toIntOrNull under a renamed name; hands on to kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

/** String.toIntOrNull. */
public final class IntParsing {
    private IntParsing() {
    }

    public static Integer parseOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
