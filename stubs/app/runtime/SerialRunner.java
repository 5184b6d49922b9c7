// Stand-in for a serial executor's queue (one task at a time).
package app.runtime;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs queued tasks on its executor one after another; runNext starts the next one. */
public class SerialRunner {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public final Executor executor;
    public boolean active;

    public SerialRunner(Executor executor) {
        this.executor = executor;
    }

    public synchronized void runNext() {
        Runnable next = queue.poll();
        active = next != null;
        if (next != null) {
            executor.execute(next);
        }
    }
}
