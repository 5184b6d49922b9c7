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

/**
 * Finishes a session at most once. It clears the pending timeout and the active state, then runs
 * both callbacks.
 */
public final class CompletionCallback implements CompletionAction {
    public final String name;
    public final String label;
    public final AtomicBoolean started;
    public final AtomicBoolean flag;
    public final ResultCallback successCallback;
    public final ResultCallback failureCallback;
    public final AtomicReference pendingTask;
    public final Handler handler;
    public final AtomicBoolean active;

    public CompletionCallback(String name, String label, AtomicBoolean started, AtomicBoolean flag, ResultCallback successCallback, ResultCallback failureCallback, AtomicReference pendingTask, Handler handler, AtomicBoolean active) {
        this.name = name;
        this.label = label;
        this.started = started;
        this.flag = flag;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        this.pendingTask = pendingTask;
        this.handler = handler;
        this.active = active;
    }

    @Override // functions.CompletionAction
    public final Object complete() {
        List names = CollectionsKt.listOf(new String[]{this.name, this.label});
        // Only the first caller wins the compareAndSet. Later completions skip all reporting but
        // still return the same result.
        if (this.started.compareAndSet(false, true)) {
            this.flag.set(true);
            // getAndSet(null) hands the pending runnable to one owner only. Removing it stops a
            // queued timeout from firing after completion.
            Runnable runnable = (Runnable) this.pendingTask.getAndSet(null);
            if (runnable != null) {
                this.handler.removeCallbacks(runnable);
            }
            // Releases the active state only if this session still holds it, so the release never
            // happens twice.
            if (this.active.compareAndSet(true, false)) {
                ActiveState.release();
            }
            // Full progress (1.0) is reported before the name and label are passed on.
            this.successCallback.accept(Double.valueOf(1.0d));
            this.failureCallback.accept(names);
        }
        return Unit.INSTANCE;
    }
}
