// Stand-in for the Flutter loader's posted completion callback.
package ui;

import loader.EngineLoader;
import startup.EngineStarter;

/** Tells the starter that the loader is ready. */
public final class DeferredTask implements Runnable {
    private final EngineStarter starter;
    private final EngineLoader loader;
    private final long value;

    public DeferredTask(EngineStarter starter, EngineLoader loader, long value, int kind) {
        this.starter = starter;
        this.loader = loader;
        this.value = value;
    }

    @Override
    public void run() {
        starter.onInitialized(loader, value);
    }
}
