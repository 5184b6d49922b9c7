// Stand-in for Kotlin String.toIntOrNull under a renamed name; hands on to kotlin-stdlib.
package parsing;

/** toIntOrNull. */
public final class Parsing {
    private Parsing() {
    }

    public static Integer toIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
