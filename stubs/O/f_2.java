// Stand-in for CameraX's overlay surface processor under a renamed name.
package O;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** b runs a task on the GL executor, or onFailure when that rejects it. */
public class f_2 extends app.overlay.OverlayProcessor {
    public final Executor glExecutor;

    public f_2(Executor glExecutor) {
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
