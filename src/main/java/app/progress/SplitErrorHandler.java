package app.progress;

import app.split.SplitExporter;

import kotlin.Unit;

import app.media.ResultCallback;

import Z6.l_2;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sends any error to SplitExporter.finishWithError along with the captured state.
 */
public final class SplitErrorHandler implements l_2 {
    public final AtomicBoolean running;
    public final AtomicBoolean cancelled;
    public final AtomicReference pendingJob;
    public final ResultCallback target;
    public final AtomicReference listener;
    public final Handler handler;
    public final AtomicBoolean flag;
    public final int mode;

    public SplitErrorHandler(AtomicBoolean running, AtomicBoolean cancelled, AtomicReference pendingJob, ResultCallback target, AtomicReference listener, Handler handler, AtomicBoolean flag, int mode) {
        this.running = running;
        this.cancelled = cancelled;
        this.pendingJob = pendingJob;
        this.target = target;
        this.listener = listener;
        this.handler = handler;
        this.flag = flag;
        this.mode = mode;
    }

    @Override
    public final Object b(Object obj) {
        // The argument must be a Throwable; anything else fails the cast.
        Throwable error = (Throwable) obj;
        // Both modes take the same path, so mode does not change behavior.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "it");
                SplitExporter.finishWithError(this.running, this.cancelled, this.pendingJob, this.target, this.listener, this.handler, this.flag, error);
                break;
            default:
                Intrinsics.checkNotNullParameter(error, "it");
                SplitExporter.finishWithError(this.running, this.cancelled, this.pendingJob, this.target, this.listener, this.handler, this.flag, error);
                break;
        }
        return Unit.INSTANCE;
    }
}
