// Stand-in for Play Billing's ProductDetails.PricingPhase under a renamed name.
package q3;

/** A pricing phase: formatted price (a), micros (b), currency (c), billing period (d), cycle count (e), recurrence mode (f). */
public class k_2 {
    public final String a;
    public final long b;
    public final String c;
    public final String d;
    public final int e;
    public final int f;

    public k_2(String a, long b, String c, String d, int e, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
