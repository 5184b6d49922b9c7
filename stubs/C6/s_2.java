// Stand-in for in_app_purchase's pigeon PlatformBillingResult.
package C6;

/** A billing call's response code and debug message. */
public class s_2 {
    public final int responseCode;
    public final String debugMessage;

    public s_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
