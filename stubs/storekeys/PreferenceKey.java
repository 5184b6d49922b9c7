// Stand-in for DataStore's Preferences.Key.
package storekeys;

/** The name of one DataStore preference. */
public final class PreferenceKey {
    public final String name;

    public PreferenceKey(String name) {
        this.name = name;
    }
}
