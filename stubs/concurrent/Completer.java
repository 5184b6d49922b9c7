// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer; hands on to Guava.
package concurrent;

import com.google.common.util.concurrent.SettableFuture;

/** Completes its future with a value or a failure. */
public class Completer {
    public final SettableFuture<Object> future = SettableFuture.create();

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }
}
