/*
 * Creates a ResourceCleaner and starts a background thread named MlKitCleaner. That thread runs an
 * IndexedTask over the cleaner's own reference queue and reference set, so the cleaner and its
 * worker share that state.
 */
package app.components;

import async.IndexedTask;

import camera.Registry;

import di.ComponentFactory;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

import mlkit.ApiCallContext;
import mlkit.CleanupReference;
import mlkit.ResourceCleaner;

public final class CleanerComponentFactory implements ComponentFactory {
    @Override
    public final Object create(Registry registry) {
        final ResourceCleaner cleaner = new ResourceCleaner();
        ApiCallContext apiCallContext = new ApiCallContext();
        final ReferenceQueue referenceQueue = cleaner.queue;
        final Set set = cleaner.references;
        // Registers a CleanupReference for the cleaner itself, using the same queue and set that
        // the task reads.
        set.add(new CleanupReference(cleaner, referenceQueue, set, apiCallContext));
        final IndexedTask task = new IndexedTask(12, referenceQueue, set);
        Thread thread = new Thread(task, "MlKitCleaner");
        // As a daemon, this thread never keeps the JVM alive on its own.
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }
}
