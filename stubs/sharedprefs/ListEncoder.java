// Stand-in for shared_preferences_android's SharedPreferencesListEncoder.
package sharedprefs;

import java.util.List;

/** Turns a string list into one string and back. */
public interface ListEncoder {
    String encode(List<String> list);

    List<String> decode(String listString);
}
