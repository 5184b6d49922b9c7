// Stand-in for a background task runner (app.util name).
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs actions on a background thread. */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskRunner() {
    }

    public static void execute(Action action) {
        EXECUTOR.execute(action::call);
    }
}
