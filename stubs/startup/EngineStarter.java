// Stand-in for the callback the Flutter loader runs once initialization is complete.
package startup;

import loader.EngineLoader;

/** Told that the loader has finished. */
public interface EngineStarter {
    void onInitialized(EngineLoader loader, long value);
}
