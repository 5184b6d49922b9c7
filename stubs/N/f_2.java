// Stand-in for CameraX's DefaultSurfaceProcessor under a renamed name.
package N;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** The GL processor: X is its renderer; b runs a task on the GL executor, or onFailure when that rejects it. */
public class f_2 extends app.effects.DefaultProcessor {
    public final h_2 X;
    public final Executor glExecutor;

    public f_2(h_2 X, Executor glExecutor) {
        this.X = X;
        this.glExecutor = glExecutor;
    }

    public void b(Runnable task, Runnable onFailure) {
        try {
            glExecutor.execute(task);
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }
}
