// Stand-in for datatransport's SafeLoggingExecutor.
package app.scheduling;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

/** Runs queued work one task at a time on the given executor. */
public class SerialWorkQueue implements Executor {
    private final Executor sequential;

    public SerialWorkQueue(Executor delegate) {
        this.sequential = MoreExecutors.newSequentialExecutor(delegate);
    }

    public void enqueue(Runnable task) {
        sequential.execute(task);
    }

    @Override
    public void execute(Runnable task) {
        sequential.execute(task);
    }
}
