// Stand-in for Kotlin's String.toDoubleOrNull under a renamed name; hands on to kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

/** String.toDoubleOrNull. */
public final class DoubleParsing {
    private DoubleParsing() {
    }

    public static Double parseOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
