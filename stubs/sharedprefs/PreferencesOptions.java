// Stand-in for shared_preferences_android's SharedPreferencesPigeonOptions.
package sharedprefs;

/** The options of a call: the preferences file (null for the default file) and the backend choice. */
public final class PreferencesOptions {
    public final String fileName;
    public final boolean useDataStore;

    public PreferencesOptions(String fileName, boolean useDataStore) {
        this.fileName = fileName;
        this.useDataStore = useDataStore;
    }
}
