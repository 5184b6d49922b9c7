// Stand-in for CameraX's FutureChain under a renamed name.
package I;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import s4.C_2;

/** A future that forwards to the future it was made from. */
public class d_2 extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements C_2 {
    public d_2(ListenableFuture<Object> delegate) {
        super(delegate);
    }

    /** FutureChain.from. */
    public static d_2 c(C_2 future) {
        return future instanceof d_2 ? (d_2) future : new d_2(future);
    }
}
