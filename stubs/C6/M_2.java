// Stand-in for in_app_purchase's pigeon PlatformUnfetchedProduct.
package C6;

/** A product id that was not fetched. */
public class M_2 {
    public final String productId;

    public M_2(String productId) {
        this.productId = productId;
    }
}
