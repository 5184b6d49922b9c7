// Stand-in for CameraX's Futures helpers; hands on to Guava's Futures.
package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import completer.ResultCompleter;
import java.util.concurrent.Executor;
import listenable.PendingResult;

/** Callbacks, propagation and async transforms of futures. */
public final class FutureUtil {
    private FutureUtil() {
    }

    public static void addCallback(PendingResult future, ResultCallback callback, Executor executor) {
        Futures.addCallback(future, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object value) {
                callback.onSuccess(value);
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }
        }, executor);
    }

    /** Completes the completer as the future completes. */
    public static void propagate(PendingResult future, ResultCompleter completer) {
        // Only forwards the outcome to the completer, unlike CameraX's Futures.propagate, which
        // also cancels the input future when the completer's future is cancelled.
        Futures.addCallback(future, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object value) {
                completer.set(value);
            }

            @Override
            public void onFailure(Throwable error) {
                completer.setException(error);
            }
        }, MoreExecutors.directExecutor());
    }

    public static PendingResult transformAsync(PendingResult future, AsyncFunction<Object, Object> function, Executor executor) {
        return new Result(Futures.transformAsync(future, function, executor));
    }

    /** A Guava future under the PendingResult name. */
    private static final class Result extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements PendingResult {
        Result(ListenableFuture<Object> delegate) {
            super(delegate);
        }
    }
}
