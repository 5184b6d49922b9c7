// Stand-in for CameraX's transformed future (FutureChain).
package futureops;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** The future of a transform. */
public final class TransformedFuture extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object>
        implements futures.ListenableFuture {
    public TransformedFuture(ListenableFuture<Object> delegate) {
        super(delegate);
    }
}
