// Stand-in for Guava's FutureCallback.
package futures;

/** Told how a future completed. */
public interface ResultCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
