// Stand-in for ML Kit's MLTaskExecutor.
package A5;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import l4.r_2;

/** Runs a detection on an executor and completes its task with the outcome. */
public final class e_2 {
    public r_2 a(Executor executor, Callable<?> work, Object cancellationToken) {
        r_2 task = new r_2();
        executor.execute(() -> {
            try {
                task.setResult(work.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
