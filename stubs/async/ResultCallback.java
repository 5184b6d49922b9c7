// Stand-in for Guava's FutureCallback under another renamed name.
package async;

/** Another name of futures.ResultCallback. */
public interface ResultCallback extends futures.ResultCallback {
}
