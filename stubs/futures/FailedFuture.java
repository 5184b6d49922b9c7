// Stand-in for Guava's immediate failed future.
package futures;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;
import listenable.PendingResult;

/** A future that has already failed with the given error. */
public final class FailedFuture extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements PendingResult {
    public FailedFuture(Throwable error, int kind) {
        super(Futures.immediateFailedFuture(error));
    }
}
