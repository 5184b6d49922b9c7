// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails under a renamed name.
package q3;

import java.util.ArrayList;

/** An offer: base plan id (a), offer id (b), token (c), pricing phases (d), tags (e), installment plan (f). */
public class l_2 {
    public final String a;
    public final String b;
    public final String c;
    public final E.I0_2 d;
    public final ArrayList e;
    public final T0.Q_2 f;

    public l_2(String a, String b, String c, E.I0_2 d, ArrayList e, T0.Q_2 f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
