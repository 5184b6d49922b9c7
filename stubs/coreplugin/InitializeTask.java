// Stand-in for firebase_core's initializeApp background step.
package coreplugin;

import appinit.AppInstance;
import taskutil.TaskSource;

/** Completes the initialization task with the initialized app. */
public final class InitializeTask implements Runnable {
    public final AppInstance app;
    public final TaskSource source;
    public final InitializeHandler plugin;

    public InitializeTask(AppInstance app, TaskSource source, InitializeHandler plugin) {
        this.app = app;
        this.source = source;
        this.plugin = plugin;
    }

    @Override
    public void run() {
        source.setResult(app);
    }
}
