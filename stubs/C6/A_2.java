// Stand-in for in_app_purchase's pigeon PlatformProductDetails.
package C6;

import java.util.List;

/** A product's details. */
public class A_2 {
    public final String description;
    public final String name;
    public final String productId;
    public final C_2 productType;
    public final String title;
    public final w_2 oneTimePurchaseOfferDetails;
    public final List oneTimePurchaseOfferDetailsList;
    public final List subscriptionOfferDetails;

    /**
     * Stores arguments unchecked; pigeon's setters throw IllegalStateException for a null
     * description, name, productId, productType or title.
     */
    public A_2(String description, String name, String productId, C_2 productType, String title,
            w_2 oneTimePurchaseOfferDetails, List oneTimePurchaseOfferDetailsList, List subscriptionOfferDetails) {
        this.description = description;
        this.name = name;
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
        this.oneTimePurchaseOfferDetailsList = oneTimePurchaseOfferDetailsList;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }
}
