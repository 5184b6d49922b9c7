/*
 * Finishes a two-part job exactly once. The shared done flag makes every call after the first do
 * nothing. The first call marks the job as half finished and removes any pending watchdog runnable
 * from the handler. It releases the active state only if this job still held it, then reports full
 * progress and passes both paths on.
 */
package app.progress;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import functions.CompletionAction;

import app.media.ResultCallback;

import state.ActiveState;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletionCallback implements CompletionAction {
    public final String firstPath;
    public final String secondPath;
    public final AtomicBoolean done;
    public final AtomicBoolean halfFinished;
    public final ResultCallback onProgress;
    public final ResultCallback onDone;
    public final AtomicReference watchdogRef;
    public final Handler handler;
    public final AtomicBoolean working;

    public CompletionCallback(String firstPath, String secondPath, AtomicBoolean done, AtomicBoolean halfFinished, ResultCallback onProgress, ResultCallback onDone, AtomicReference watchdogRef, Handler handler, AtomicBoolean working) {
        this.firstPath = firstPath;
        this.secondPath = secondPath;
        this.done = done;
        this.halfFinished = halfFinished;
        this.onProgress = onProgress;
        this.onDone = onDone;
        this.watchdogRef = watchdogRef;
        this.handler = handler;
        this.working = working;
    }

    @Override // functions.CompletionAction
    public final Object complete() {
        // The list is built on every call, even when done is already set and nothing is reported.
        List names = CollectionsKt.listOf(new String[]{this.firstPath, this.secondPath});
        if (this.done.compareAndSet(false, true)) {
            this.halfFinished.set(true);
            // Taking the runnable with getAndSet(null) means only one caller receives it to remove
            // from the handler.
            Runnable runnable = (Runnable) this.watchdogRef.getAndSet(null);
            if (runnable != null) {
                this.handler.removeCallbacks(runnable);
            }
            // Only the caller that changes working from true to false releases the state, so a job
            // releases it at most once.
            if (this.working.compareAndSet(true, false)) {
                ActiveState.release();
            }
            // Full progress (1.0) is reported before the two paths are passed on.
            this.onProgress.accept(Double.valueOf(1.0d));
            this.onDone.accept(names);
        }
        return Unit.INSTANCE;
    }
}
