// Stand-in for Play Billing's InstallmentPlanDetails (renamed into a Media3 package).
package T0;

/** The commitment payments (a) and the subsequent commitment payments (b). */
public class Q_2 {
    public final long a;
    public final int b;

    public Q_2(long a, int b) {
        this.a = a;
        this.b = b;
    }
}
