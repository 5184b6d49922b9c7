// Stand-in for a Media3 player command (renamed): a seek to a position of an item.
package j2;

/** b: the item; e: its tag; f: the position (Long.MIN_VALUE + 1 when unset); a(p) is the same command at p. */
public class e_2 {
    public final T0.K_2 b;
    public final int e;
    public final long f;

    public e_2(T0.K_2 b, int e, long f) {
        this.b = b;
        this.e = e;
        this.f = f;
    }

    public e_2 a(long position) {
        return new e_2(b, e, position);
    }
}
