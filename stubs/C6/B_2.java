// Stand-in for in_app_purchase's pigeon PlatformProductDetailsResponse.
package C6;

import java.util.List;

/** The billing result, the product details and the unfetched products of a query. */
public class B_2 {
    public final s_2 billingResult;
    public final List productDetails;
    public final List unfetchedProducts;

    public B_2(s_2 billingResult, List productDetails, List unfetchedProducts) {
        this.billingResult = billingResult;
        this.productDetails = productDetails;
        this.unfetchedProducts = unfetchedProducts;
    }
}
