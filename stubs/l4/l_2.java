// Stand-in for Play services' TaskExecutors.
package l4;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/** a: the main-thread executor. */
public final class l_2 {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;

    private l_2() {
    }
}
