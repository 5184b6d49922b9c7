// Stand-in for the Flutter loader's background completion of initialization.
package loader;

import android.content.Context;
import android.os.Handler;

/** Marks the loader initialized, then posts the callback to the handler. */
public final class InitCompletionTask implements Runnable {
    private final EngineLoader loader;
    private final Handler handler;
    private final Runnable callback;

    public InitCompletionTask(EngineLoader loader, Context context, Handler handler, Runnable callback, int kind) {
        this.loader = loader;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        loader.initialized = true;
        handler.post(callback);
    }
}
