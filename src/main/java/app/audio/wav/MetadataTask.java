/*
 * Runnable with two jobs chosen by kind. Kind 0 builds a result map for a finished export from the
 * request's output path and a duration in microseconds, and sends it to a callback. Any other kind
 * starts engine initialization with the application context. Then, on the main thread, it either
 * posts a DeferredTask straight to the UI handler if the loader is already initialized, or hands
 * it with the handler to an InitCompletionTask on the loader's executor.
 */
package app.audio.wav;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.media.ResultCallback;
import app.storage.PendingTask;

import basics.Pair;

import kotlin.collections.CollectionsKt;
import ktcollections.MapFactory;

import exporting.ExportRequest;

import loader.EngineLoader;
import loader.InitCompletionTask;

import startup.AppContext;
import startup.EngineStarter;

import ui.DeferredTask;

public final class MetadataTask implements Runnable {
    public final int kind;
    public final Object callbackOrStarter;
    public final Object taskOrLoader;
    public final Object requestOrHandler;
    public final long value;

    public MetadataTask(Object callbackOrStarter, Object taskOrLoader, Object requestOrHandler, long value, int kind) {
        this.kind = kind;
        this.callbackOrStarter = callbackOrStarter;
        this.taskOrLoader = taskOrLoader;
        this.requestOrHandler = requestOrHandler;
        this.value = value;
    }

    @Override
    public final void run() {
        long value = this.value;
        switch (this.kind) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) this.callbackOrStarter;
                PendingTask pendingTask = (PendingTask) this.taskOrLoader;
                Pair[] entries = new Pair[3];
                String outputPath = ((ExportRequest) this.requestOrHandler).outputPath;
                // getClass() dereferences the task, so a null task fails here with
                // NullPointerException before anything is sent.
                pendingTask.getClass();
                entries[0] = new Pair("outputPath", outputPath);
                entries[1] = new Pair("totalDurationUs", Long.valueOf(value));
                // A single segment spans the whole output. For value 5,000,000 it starts at 0 and
                // lasts 5,000,000 microseconds, matching totalDurationUs.
                Pair[] segment = new Pair[]{new Pair("outputStartUs", 0L), new Pair("outputDurationUs", Long.valueOf(value))};
                entries[2] = new Pair("segments", CollectionsKt.listOf(MapFactory.mapOf(segment)));
                resultCallback.send(MapFactory.mapOf(entries));
                return;
            default:
                EngineStarter starter = (EngineStarter) this.callbackOrStarter;
                EngineLoader engineLoader = (EngineLoader) this.taskOrLoader;
                Handler uiHandler = (Handler) this.requestOrHandler;
                engineLoader.startInitialization(AppContext.application);
                Context appContext = AppContext.application;
                DeferredTask deferredTask = new DeferredTask(starter, engineLoader, value, 4);
                // These checks run after startInitialization, so that call is made even when this
                // runs off the main thread and then throws.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalStateException("ensureInitializationComplete must be called on the main thread");
                }
                if (engineLoader.settings == null) {
                    throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
                }
                if (engineLoader.initialized) {
                    uiHandler.post(deferredTask);
                    return;
                } else {
                    engineLoader.executor.execute(new InitCompletionTask(engineLoader, appContext, uiHandler, deferredTask, 0));
                    return;
                }
        }
    }
}
