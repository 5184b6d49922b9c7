// Stand-in for datatransport's PersistedEvent value class under a renamed name.
package F3;

/** A stored event with its id, transport context and event. */
public class b_2 extends k_2 {
    public final long id;
    public final y3.u_2 context;
    public final y3.i_2 event;

    public b_2(long id, y3.u_2 context, y3.i_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public y3.i_2 a() {
        return event;
    }

    @Override
    public y3.u_2 c() {
        return context;
    }
}
