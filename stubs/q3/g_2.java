// Stand-in for Play Billing's BillingResult under a renamed name.
package q3;

import purchases.PurchaseOutcome;

/** The BillingResult under this name. */
public class g_2 extends PurchaseOutcome {
    public g_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
