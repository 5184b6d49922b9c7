// Stand-in for Kotlin's CharSequence.trim under a renamed name; hands on to kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

/** CharSequence.trim. */
public final class Trimming {
    private Trimming() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
