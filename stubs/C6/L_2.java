// Stand-in for in_app_purchase's pigeon PlatformSubscriptionOfferDetails.
package C6;

import java.util.List;

/** A subscription offer. */
public class L_2 {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final List offerTags;
    public final List pricingPhases;
    public final v_2 installmentPlanDetails;

    /**
     * Stores arguments unchecked; pigeon's setters throw IllegalStateException on null non-null
     * fields.
     */
    public L_2(String basePlanId, String offerId, String offerToken, List offerTags, List pricingPhases,
            v_2 installmentPlanDetails) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.offerTags = offerTags;
        this.pricingPhases = pricingPhases;
        this.installmentPlanDetails = installmentPlanDetails;
    }
}
