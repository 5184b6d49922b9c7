// Stand-in for a Kotlin string-template builder under a renamed name.
package text;

/** Starts a StringBuilder with the given parts. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
