// Stand-in for CameraX's Futures utilities under a renamed name; hands on to Guava.
package I;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import futures.ResultCallback;
import java.util.concurrent.Executor;

/** Futures.addCallback and transformAsync. */
public final class k_2 {
    private k_2() {
    }

    public static void a(ListenableFuture<Object> future, ResultCallback callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }

    public static ListenableFuture<Object> j(ListenableFuture<Object> input, AsyncFunction<Object, Object> function, Executor executor) {
        return new d_2(Futures.transformAsync(input, function, executor));
    }
}
