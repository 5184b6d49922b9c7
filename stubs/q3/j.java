// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails under a renamed name.
package q3;

/** A one-time price: formatted (a), in micros (b), currency code (c). */
public class j {
    public final String a;
    public final long b;
    public final String c;

    public j(String a, long b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
