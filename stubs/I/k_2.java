// Stand-in for CameraX's Futures utilities under a renamed name; hands on to Guava.
package I;

import com.google.common.util.concurrent.Futures;
import futures.ResultCallback;
import java.util.concurrent.Executor;
import s4.C_2;

/** Futures.addCallback and transformAsync. */
public final class k_2 {
    private k_2() {
    }

    public static void a(C_2 future, ResultCallback callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }

    public static C_2 j(C_2 input, a_2 function, Executor executor) {
        return new d_2(Futures.transformAsync(input, function::apply, executor));
    }
}
