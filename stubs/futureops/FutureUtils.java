// Stand-in for CameraX's Futures helpers.
package futureops;

import adapters.FunctionAdapter;
import com.google.common.util.concurrent.Futures;
import futures.ListenableFuture;
import java.util.concurrent.Executor;

/** Future transforms, handed on to Guava. */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static TransformedFuture transform(ListenableFuture input, FunctionAdapter function, Executor executor) {
        return new TransformedFuture(Futures.transform(input, function, executor));
    }
}
