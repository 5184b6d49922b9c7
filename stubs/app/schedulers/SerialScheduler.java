// Stand-in for a serial scheduler of an unknown library; hands on to Guava's sequential executor.
package app.schedulers;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

/** Runs posted work one item at a time, in order, on the executor it wraps. */
public class SerialScheduler {
    private final Executor executor;

    public SerialScheduler(Executor executor) {
        this.executor = MoreExecutors.newSequentialExecutor(executor);
    }

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
