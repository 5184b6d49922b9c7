// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer.
package completer;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import java.util.concurrent.Executor;
import listenable.PendingResult;

/** Completes the future it stands for; a cancellation of that future runs the cancellation listeners. */
public final class ResultCompleter {
    /**
     * A completer dropped without being set leaves its future pending here, while androidx fails
     * that future with FutureGarbageCollectedException.
     */
    private final SettableFuture<Object> settable = SettableFuture.create();
    public final PendingResult future = new Future(settable);

    public boolean set(Object value) {
        return settable.set(value);
    }

    public boolean setException(Throwable error) {
        return settable.setException(error);
    }

    public void addCancellationListener(Runnable listener, Executor executor) {
        settable.addListener(() -> {
            if (settable.isCancelled()) {
                listener.run();
            }
        }, executor);
    }

    private static final class Future extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements PendingResult {
        Future(SettableFuture<Object> delegate) {
            super(delegate);
        }
    }
}
