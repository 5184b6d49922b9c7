// Stand-in for Play services' TaskCompletionSource.
package l4;

/** The producer side of its task {@code a}. */
public class k_2 {
    public final r_2 a = new r_2();

    public void c(Exception e) {
        a.setException(e);
    }

    public void d(Object value) {
        a.setResult(value);
    }
}
