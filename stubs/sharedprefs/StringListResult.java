// Stand-in for shared_preferences_android's StringListResult.
package sharedprefs;

/** A string-list lookup: the JSON-encoded value when there is one, and the kind found. */
public final class StringListResult {
    public final String jsonEncodedValue;
    public final StringListKind type;

    public StringListResult(String jsonEncodedValue, StringListKind type) {
        this.jsonEncodedValue = jsonEncodedValue;
        this.type = type;
    }
}
