// Stand-in for datatransport's EventStoreConfig under a renamed name.
package F3;

/** b: the most events loaded in one batch. */
public class a_2 {
    public final int b;

    public a_2(int b) {
        this.b = b;
    }
}
