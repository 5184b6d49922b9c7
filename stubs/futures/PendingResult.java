// Stand-in for Guava's ListenableFuture under a renamed name.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

/** A listenable future of any value. */
public interface PendingResult extends ListenableFuture<Object> {
}
