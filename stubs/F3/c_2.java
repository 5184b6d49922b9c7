// Stand-in for datatransport's EventStore under a renamed name.
package F3;

/** An event store. */
public interface c_2 {
}
