// Stand-in for androidx.concurrent's CallbackToFutureAdapter future under its renamed name.
package j0;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import listenable.PendingResult;

/** The future a completer completes. */
public class k_2 extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements PendingResult {
    public k_2(ListenableFuture<Object> delegate) {
        super(delegate);
    }
}
