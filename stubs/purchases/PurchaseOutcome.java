// Stand-in for Play Billing's BillingResult.
package purchases;

/** A billing call's response code and debug message. */
public class PurchaseOutcome {
    public final int responseCode;
    public final String debugMessage;

    public PurchaseOutcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
