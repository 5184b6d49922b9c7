// Stand-in for CallbackToFutureAdapter.Resolver.
package j0;

/** Starts the work that completes the completer; returns a tag naming it. */
public interface i_2 {
    Object q(h_2 completer);
}
