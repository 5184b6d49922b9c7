// Stand-in for Media3's compositor input of a sequence.
package a1;

/** An input: the compositor it feeds (p) and its colour info (b). */
public class n0 {
    public final B_2 p;
    public final T0.j b;

    public n0(B_2 compositor, T0.j colorInfo) {
        this.p = compositor;
        this.b = colorInfo;
    }
}
