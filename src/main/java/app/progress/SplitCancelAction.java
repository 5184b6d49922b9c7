/*
 * Holds references to shared split or export state so a caller can defer one of two actions behind
 * Function0. invoke() always returns Unit and does its work only by delegating: to
 * SplitExporter.finishWithError for mode 0, or to a StartExportTask posted on the handler for mode
 * 1. Neither branch waits for the delegated work to complete.
 */
package app.progress;

import app.split.SplitExporter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.export.StartExportTask;
import app.media.ResultCallback;
import app.media.composition.ExportSession;
import app.settings.ExportSettings;
import app.video.export.ExportLauncher;

import android.os.Handler;

import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Mode 0 fails the split with a cancellation; mode 1 marks it running and posts the export start.
 */
public final class SplitCancelAction implements Function0 {
    /**
     * The constructor chosen sets mode. The Object fields hold different things per mode and are
     * cast back in invoke(), so each must match the constructor that filled it.
     */
    public final int mode;
    public final AtomicBoolean running;
    public final Handler handler;
    public final Object operation;
    public final Object output;
    public final Object listener;
    public final Object target;
    public final AtomicReference pendingJob;

    /**
     * Mode 1 layout: ExportLauncher goes in operation, ExportSession in output, ExportSettings in
     * listener and File in target. These field names do not describe what they hold in this mode.
     */
    public SplitCancelAction(AtomicBoolean running, Handler handler, ExportLauncher exportLauncher, ExportSession exportSession, ExportSettings exportSettings, AtomicReference pendingJob, File file) {
        this.mode = 1;
        this.running = running;
        this.handler = handler;
        this.operation = exportLauncher;
        this.output = exportSession;
        this.listener = exportSettings;
        this.pendingJob = pendingJob;
        this.target = file;
    }

    /**
     * Mode 0 layout: the cancelled flag goes in operation, flag in output, the AtomicReference in
     * listener and the ResultCallback in target. running, pendingJob and handler keep their own
     * meaning.
     */
    public SplitCancelAction(AtomicBoolean running, AtomicBoolean cancelled, AtomicReference pendingJob, ResultCallback resultCallback, AtomicReference listener, Handler handler, AtomicBoolean flag) {
        this.mode = 0;
        this.running = running;
        this.operation = cancelled;
        this.pendingJob = pendingJob;
        this.target = resultCallback;
        this.listener = listener;
        this.handler = handler;
        this.output = flag;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                AtomicBoolean running = this.running;
                ResultCallback resultCallback = (ResultCallback) this.target;
                AtomicReference listener = (AtomicReference) this.listener;
                CancellationException cancellationException = new CancellationException("Split canceled");
                // The argument order matches what SplitErrorHandler passes to finishWithError: the
                // running flag, the operation flag, the reference, the callback, the listener
                // reference, the handler, the output flag, then the error. A cancellation is
                // therefore reported through the same path as any other split failure.
                SplitExporter.finishWithError(running, (AtomicBoolean) this.operation, this.pendingJob, resultCallback, listener, this.handler, (AtomicBoolean) this.output, cancellationException);
                break;
            default:
                // The flag is set before the post. Anything that reads it while StartExportTask is
                // still queued already sees the export as running.
                this.running.set(true);
                this.handler.post(new StartExportTask((ExportLauncher) this.operation, (ExportSession) this.output, (ExportSettings) this.listener, this.pendingJob, (File) this.target));
                break;
        }
        return result;
    }
}
