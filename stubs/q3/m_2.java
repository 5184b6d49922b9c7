// Stand-in for Play Billing's ProductDetails under a renamed name.
package q3;

import java.util.List;

/** Product id (c), type (d), title (e), name (f), description (g), one-time offers (k), subscription offers (j). */
public class m_2 {
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final List<j> k;
    public final List j;

    public m_2(String c, String d, String e, String f, String g, List<j> k, List j) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.k = k;
        this.j = j;
    }

    /** The first one-time offer, or null. */
    public j a() {
        return k == null || k.isEmpty() ? null : k.get(0);
    }
}
