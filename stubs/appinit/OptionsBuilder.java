// Stand-in for Firebase's FirebaseOptions.Builder.
package appinit;

/** Collects the options of a Firebase app. */
public final class OptionsBuilder {
    public String apiKey;
}
