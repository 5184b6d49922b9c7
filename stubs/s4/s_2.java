// Stand-in for Guava's DirectExecutor under a renamed name.
package s4;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public enum s_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
