// Stand-in for Guava's rejection-propagating executor under a renamed name.
package s4;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs on its executor; a rejected task fails the future instead of the caller. */
public class E_2 implements Executor {
    public final Executor executor;
    public final q_2 future;
    public final int kind;

    public E_2(Executor executor, q_2 future, int kind) {
        this.executor = executor;
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        try {
            executor.execute(command);
        } catch (RejectedExecutionException e) {
            future.setException(e);
        }
    }
}
