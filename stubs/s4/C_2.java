// Stand-in for Guava's ListenableFuture under a renamed name.
package s4;

import com.google.common.util.concurrent.ListenableFuture;

/** A future of any value that runs listeners when done. */
public interface C_2 extends ListenableFuture<Object> {
}
