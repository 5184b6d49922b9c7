// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver.
package completer;

/** Starts the work that completes a completer; returns a tag naming it. */
public interface Resolver {
    String attachCompleter(ResultCompleter completer) throws Exception;
}
