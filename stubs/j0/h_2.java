// Stand-in for CallbackToFutureAdapter.Completer.
package j0;

/** Completes its future once. */
public final class h_2 {
    public final k_2 future;

    public h_2(k_2 future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.fail(error);
    }
}
