// Stand-in for androidx.concurrent's CallbackToFutureAdapter.SafeFuture under its renamed name.
package j0;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;
import listenable.PendingResult;

/** The future a completer completes; Y is the future its listeners are added to (a = addListener). */
public class k_2 extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements PendingResult, futures.ListenableFuture {
    public final k_2 Y = this;

    public k_2(ListenableFuture<Object> delegate) {
        super(delegate);
    }

    public k_2(h_2 completer) {
        super(completer.future);
    }

    public void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
