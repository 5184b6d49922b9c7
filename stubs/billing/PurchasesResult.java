// Stand-in for in_app_purchase's pigeon PlatformPurchasesResponse.
package billing;

import java.util.List;

/** A billing result with the purchases it reports. */
public class PurchasesResult {
    public final Object billingResult;
    public final List<?> purchases;

    public PurchasesResult(Object billingResult, List<?> purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }
}
