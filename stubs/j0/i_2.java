// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver under its renamed name.
package j0;

/** Starts the work that completes the completer; answers a tag naming it. */
public interface i_2 {
    Object q(h_2 completer) throws Exception;
}
