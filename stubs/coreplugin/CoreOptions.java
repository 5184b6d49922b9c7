// Stand-in for firebase_core's pigeon options message.
package coreplugin;

/** The options the Dart side gives initializeApp. */
public class CoreOptions {
    public String apiKey;
    public String appId;
    public String messagingSenderId;
    public String projectId;
    public String authDomain;
    public String databaseUrl;
    public String storageBucket;
    public String trackingId;
}
