// Stand-in for shared_preferences_android's value helpers (decoding stored values, the allow-list filter).
package sharedprefs;

import java.util.ArrayList;
import java.util.Set;

/** Turns stored values back into what the Dart side wrote, and filters keys by an allow-list. */
public final class PreferenceValues {
    public static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
    public static final String DOUBLE_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu";

    private PreferenceValues() {
    }

    /**
     * A list-prefixed string decodes through the encoder (the JSON form, prefix plus "!", stays as
     * stored); a double-prefixed string becomes its Double; a set becomes a list; else unchanged.
     */
    public static Object decode(Object value, ListEncoder encoder) {
        if (value instanceof String) {
            String text = (String) value;
            if (text.startsWith(LIST_PREFIX)) {
                if (text.startsWith(LIST_PREFIX + "!")) {
                    return text;
                }
                return encoder.decode(text.substring(LIST_PREFIX.length()));
            }
            if (text.startsWith(DOUBLE_PREFIX)) {
                return Double.valueOf(text.substring(DOUBLE_PREFIX.length()));
            }
            return text;
        }
        if (value instanceof Set) {
            return new ArrayList<>((Set<?>) value);
        }
        return value;
    }

    /** True when there is no allow-list or it names the key. */
    public static boolean passesFilter(String key, Object value, Set<String> allowList) {
        return allowList == null || allowList.contains(key);
    }
}
