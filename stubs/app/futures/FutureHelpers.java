// Stand-in for CameraX's Futures helpers (app.futures name); hands on to Guava.
package app.futures;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;
import futures.FutureUtil;
import futures.ResultCallback;
import java.util.concurrent.Executor;
import listenable.PendingResult;

/** addCallback and nonCancellationPropagating. */
public final class FutureHelpers {
    private FutureHelpers() {
    }

    public static void whenDone(PendingResult future, ResultCallback callback, Executor executor) {
        FutureUtil.addCallback(future, callback, executor);
    }

    /** A view of the future that cancelling does not reach. */
    public static PendingResult shielded(PendingResult future) {
        return new Shielded(future);
    }

    private static final class Shielded extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements PendingResult {
        Shielded(PendingResult future) {
            super(Futures.nonCancellationPropagating(future));
        }
    }
}
