/*
 * Receives a Throwable through b() and forwards it, with seven shared split-state objects, to
 * SplitExporter.finishWithError, then returns Unit. Both mode values run the identical path.
 * SplitSegmentTask passes 1 for the start-half handler and 0 for the end-half handler.
 */
package app.progress;

import app.split.SplitExporter;

import kotlin.Unit;

import app.media.ResultCallback;

import Z6.l_2;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SplitErrorHandler implements l_2 {
    public final AtomicBoolean done;
    public final AtomicBoolean halfFinished;
    public final AtomicReference transformerRef;
    public final ResultCallback onError;
    public final AtomicReference watchdogRef;
    public final Handler handler;
    public final AtomicBoolean working;
    /**
     * Only selects a switch branch; the two branches behave the same.
     */
    public final int mode;

    public SplitErrorHandler(AtomicBoolean done, AtomicBoolean halfFinished, AtomicReference transformerRef, ResultCallback onError, AtomicReference watchdogRef, Handler handler, AtomicBoolean working, int mode) {
        this.done = done;
        this.halfFinished = halfFinished;
        this.transformerRef = transformerRef;
        this.onError = onError;
        this.watchdogRef = watchdogRef;
        this.handler = handler;
        this.working = working;
        this.mode = mode;
    }

    @Override
    public final Object b(Object obj) {
        // A non-Throwable argument fails here with ClassCastException, before any state is
        // touched.
        Throwable error = (Throwable) obj;
        switch (this.mode) {
            case 0:
                // A null error throws at this point, so finishWithError never receives null.
                Intrinsics.checkNotNullParameter(error, "it");
                SplitExporter.finishWithError(this.done, this.halfFinished, this.transformerRef, this.onError, this.watchdogRef, this.handler, this.working, error);
                break;
            default:
                Intrinsics.checkNotNullParameter(error, "it");
                SplitExporter.finishWithError(this.done, this.halfFinished, this.transformerRef, this.onError, this.watchdogRef, this.handler, this.working, error);
                break;
        }
        return Unit.INSTANCE;
    }
}
