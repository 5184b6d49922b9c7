// Stand-in for Media3's VideoFrameProcessingTaskExecutor.
package glchain;

import java.util.concurrent.Executor;

/** Runs the chain's GL tasks on its executor. */
public final class TaskQueue {
    private final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void submit(Runnable task, boolean highPriority) {
        executor.execute(task);
    }
}
