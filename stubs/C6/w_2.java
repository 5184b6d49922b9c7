// Stand-in for in_app_purchase's pigeon PlatformOneTimePurchaseOfferDetails.
package C6;

/** A one-time price. */
public class w_2 {
    public final long priceAmountMicros;
    public final String formattedPrice;
    public final String priceCurrencyCode;

    /**
     * Unchecked here; pigeon setters reject null strings.
     */
    public w_2(long priceAmountMicros, String formattedPrice, String priceCurrencyCode) {
        this.priceAmountMicros = priceAmountMicros;
        this.formattedPrice = formattedPrice;
        this.priceCurrencyCode = priceCurrencyCode;
    }
}
