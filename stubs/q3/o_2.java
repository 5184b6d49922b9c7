// Stand-in for Play Billing's UnfetchedProduct under a renamed name.
package q3;

/** A product id (b) that was not fetched. */
public class o_2 {
    public final String b;

    public o_2(String b) {
        this.b = b;
    }
}
