// Stand-in for CameraX's SequentialExecutor.
package app.threads;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

/** Runs its tasks one at a time, in order, on the given executor. */
public class SerialExecutor implements Executor {
    private final Executor sequential;

    public SerialExecutor(Executor delegate) {
        this.sequential = MoreExecutors.newSequentialExecutor(delegate);
    }

    @Override
    public void execute(Runnable task) {
        sequential.execute(task);
    }
}
