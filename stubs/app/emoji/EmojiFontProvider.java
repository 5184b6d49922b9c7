// Stand-in for emoji2's FontRequestMetadataLoader.
package app.emoji;

import java.util.concurrent.Executor;

/** Loads the emoji font of a font provider on its executor. */
public class EmojiFontProvider {
    public final Object lock = new Object();
    public Executor executor;
    public final String authority;

    public EmojiFontProvider(String authority) {
        this.authority = authority;
    }

    /** Loads on the executor and hands the provider's font to the callback. */
    public void load(LoaderCallback callback) {
        Executor runner;
        synchronized (lock) {
            runner = executor;
        }
        runner.execute(() -> callback.onLoaded(authority));
    }
}
