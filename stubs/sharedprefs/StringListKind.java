// Stand-in for shared_preferences_android's StringListLookupResultType.
package sharedprefs;

/** How a stored string list was written. */
public enum StringListKind {
    JSON_ENCODED,
    PLATFORM_ENCODED,
    UNEXPECTED_STRING
}
