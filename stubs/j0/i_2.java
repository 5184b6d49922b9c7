// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver under a renamed name.
package j0;

/** Starts the work that completes the completer; answers a label of the work. */
public interface i_2 {
    Object q(h_2 completer);
}
