// Stand-in for datatransport's PersistedEvent under a renamed name.
package F3;

/** A stored event: its id (b), event (a) and transport context (c). */
public abstract class k_2 {
    public abstract long b();

    public abstract y3.i_2 a();

    public abstract y3.u_2 c();
}
