// Stand-in for Play services' Continuation.
package l4;

/** Runs once its task completes; answers the next result. */
public interface e_2 {
    Object i(j task);
}
