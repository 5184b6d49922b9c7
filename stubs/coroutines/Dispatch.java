// Stand-in for kotlinx-coroutines' Dispatchers under a renamed name.
package coroutines;

import executors.DefaultExecutor;

/** Dispatchers.Default. */
public final class Dispatch {
    public static final DefaultExecutor DEFAULT = new DefaultExecutor();

    private Dispatch() {
    }
}
