// Stand-in for Media3's MediaSourceEventListener.EventDispatcher under a renamed name.
package r1;

/** The window index (a) and media period id (b) its events are for. */
public class P_2 {
    public final int a;
    public final Object b;

    public P_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }
}
