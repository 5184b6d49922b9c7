// Stand-in for shared_preferences_android's DataStore value reader.
package sharedprefs;

/** Turns a DataStore value into what the Dart side gets. */
public interface StoreAdapter {
    Object decode(Object value);
}
