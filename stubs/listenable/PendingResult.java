// Stand-in for Guava's ListenableFuture.
package listenable;

import com.google.common.util.concurrent.ListenableFuture;

/** A ListenableFuture of any value. */
public interface PendingResult extends ListenableFuture<Object> {
}
