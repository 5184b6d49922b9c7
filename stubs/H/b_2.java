// Stand-in for CameraX's DirectExecutor under a renamed name.
package H;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public enum b_2 implements executors.Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
