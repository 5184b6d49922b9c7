// Stand-in for emoji2's loader callback that shuts the load executor down.
package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the outcome on, then shuts the load executor down. */
public final class ExecutorReleasingCallback implements LoaderCallback {
    private final LoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public ExecutorReleasingCallback(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object metadata) {
        try {
            callback.onLoaded(metadata);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void fail(Throwable error) {
        try {
            callback.fail(error);
        } finally {
            executor.shutdown();
        }
    }
}
