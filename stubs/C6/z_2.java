// Stand-in for in_app_purchase's pigeon PlatformPricingPhase.
package C6;

/** A pricing phase. */
public class z_2 {
    public final long billingCycleCount;
    public final J_2 recurrenceMode;
    public final long priceAmountMicros;
    public final String billingPeriod;
    public final String formattedPrice;
    public final String priceCurrencyCode;

    /**
     * Stores arguments unchecked; pigeon's setters throw IllegalStateException when a field is
     * null.
     */
    public z_2(long billingCycleCount, J_2 recurrenceMode, long priceAmountMicros, String billingPeriod,
            String formattedPrice, String priceCurrencyCode) {
        this.billingCycleCount = billingCycleCount;
        this.recurrenceMode = recurrenceMode;
        this.priceAmountMicros = priceAmountMicros;
        this.billingPeriod = billingPeriod;
        this.formattedPrice = formattedPrice;
        this.priceCurrencyCode = priceCurrencyCode;
    }
}
