// Stand-in for a media pipeline stage with pending work and an idle callback.
package pipeline;

import java.util.ArrayDeque;

/** A stage with pending work; drain() runs it in order, then calls the idle callback. */
public class FlushTarget {
    public boolean flushRequested;
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    public IdleCallback idleCallback;

    public void drain() {
        Runnable work;
        while ((work = pending.poll()) != null) {
            work.run();
        }
        idleCallback.onIdle();
    }
}
