// Stand-in for CallbackToFutureAdapter's future.
package j0;

import com.google.common.util.concurrent.AbstractFuture;

/** A future its completer completes (Guava's AbstractFuture does the work). */
public final class k_2 extends AbstractFuture<Object> implements futures.ListenableFuture {
    boolean complete(Object value) {
        return set(value);
    }

    boolean fail(Throwable error) {
        return setException(error);
    }
}
