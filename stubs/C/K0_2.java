// Stand-in for Play Billing's QueryProductDetailsResult under a renamed name.
package C;

import java.util.List;

/** The product details found (a) and the ids not fetched (b). */
public class K0_2 {
    public final List a;
    public final List b;

    public K0_2(List a, List b) {
        this.a = a;
        this.b = b;
    }
}
