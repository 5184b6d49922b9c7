// Stand-in for datatransport's SQLiteEventStore.Function under a renamed name.
package G3;

/** A function of a database. */
public interface b_2 {
    Object apply_2(Object value);
}
