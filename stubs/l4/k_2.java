// Stand-in for Play services' TaskCompletionSource.
package l4;

/** The producer side of its task {@code a}. */
public class k_2 {
    public final r_2 a;

    public k_2() {
        this(new r_2());
    }

    /** A source whose task is the given one (a subtype of r_2 under another name). */
    protected k_2(r_2 task) {
        this.a = task;
    }

    public void c(Exception e) {
        a.setException(e);
    }

    public void d(Object value) {
        a.setResult(value);
    }
}
