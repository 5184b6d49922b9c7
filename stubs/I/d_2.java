// Stand-in for CameraX's FutureChain under a renamed name.
package I;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** A future that forwards to the future it was made from. */
public class d_2 extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> {
    public d_2(ListenableFuture<Object> delegate) {
        super(delegate);
    }

    /** FutureChain.from. */
    public static d_2 c(ListenableFuture<Object> future) {
        return future instanceof d_2 ? (d_2) future : new d_2(future);
    }
}
