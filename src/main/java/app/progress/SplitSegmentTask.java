/*
 * Runs one half of a video split through SplitExporter.exportPart, and the two halves chain.
 * SplitValidationTask starts a mode 0 instance for the start half. That instance builds a mode 1
 * instance as its success callback, and the mode 1 instance exports the end half. Progress from
 * each half is scaled into one 0..1 range by HalfProgressAdapter. Failures in either half go
 * through SplitErrorHandler to SplitExporter.finishWithError. The flags and paths are reshuffled
 * when the mode 1 task is built, so the field names do not keep one meaning across modes.
 */
package app.progress;

import app.split.SplitExporter;
import app.work.ActiveWork;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.media.ResultCallback;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Task that runs one segment (start or end) of the split.
 */
public final class SplitSegmentTask implements Function0 {
    /**
     * In the mode 1 instance built by a start half, the roles shift. running holds that start
     * task's cancelled flag, cancelled holds its pendingFlag, and pendingFlag holds its running
     * flag. outputPath and label are also swapped, so the end half writes to the start task's
     * label path.
     */
    public final int mode;
    public final AtomicBoolean running;
    public final AtomicBoolean cancelled;
    public final SplitExporter source;
    public final String sourcePath;
    public final long splitUs;
    public final String outputPath;
    public final String mimeType;
    public final Integer trackIndex;
    public final boolean enableAudio;
    public final Handler handler;
    public final long stallTimeoutMs;
    public final long timeLimitMs;
    public final AtomicBoolean pendingFlag;
    public final AtomicReference transformerRef;
    public final AtomicReference watchdogRef;
    public final ResultCallback onProgress;
    public final String label;
    public final ResultCallback onDone;
    public final ResultCallback onError;

    /**
     * Mode 1 constructor. It differs from the mode 0 one only in where pendingFlag sits: after
     * onDone here, 13th there. The overload chosen therefore depends on argument positions.
     */
    public SplitSegmentTask(AtomicBoolean running, AtomicBoolean cancelled, SplitExporter source, String sourcePath, long splitUs, String outputPath, String mimeType, Integer trackIndex, boolean enableAudio, Handler handler, long stallTimeoutMs, long timeLimitMs, AtomicReference transformerRef, AtomicReference watchdogRef, ResultCallback onProgress, String label, ResultCallback onDone, AtomicBoolean pendingFlag, ResultCallback onError) {
        this.mode = 1;
        this.running = running;
        this.cancelled = cancelled;
        this.source = source;
        this.sourcePath = sourcePath;
        this.splitUs = splitUs;
        this.outputPath = outputPath;
        this.mimeType = mimeType;
        this.trackIndex = trackIndex;
        this.enableAudio = enableAudio;
        this.handler = handler;
        this.stallTimeoutMs = stallTimeoutMs;
        this.timeLimitMs = timeLimitMs;
        this.transformerRef = transformerRef;
        this.watchdogRef = watchdogRef;
        this.onProgress = onProgress;
        this.label = label;
        this.onDone = onDone;
        this.pendingFlag = pendingFlag;
        this.onError = onError;
    }

    /**
     * Mode 0 constructor, used by SplitValidationTask with working as running, done as cancelled,
     * the first path as outputPath, halfFinished as pendingFlag and the second path as label.
     */
    public SplitSegmentTask(AtomicBoolean running, AtomicBoolean cancelled, SplitExporter source, String sourcePath, long splitUs, String outputPath, String mimeType, Integer trackIndex, boolean enableAudio, Handler handler, long stallTimeoutMs, long timeLimitMs, AtomicBoolean pendingFlag, AtomicReference transformerRef, AtomicReference watchdogRef, ResultCallback onProgress, String label, ResultCallback onDone, ResultCallback onError) {
        this.mode = 0;
        this.running = running;
        this.cancelled = cancelled;
        this.source = source;
        this.sourcePath = sourcePath;
        this.splitUs = splitUs;
        this.outputPath = outputPath;
        this.mimeType = mimeType;
        this.trackIndex = trackIndex;
        this.enableAudio = enableAudio;
        this.handler = handler;
        this.stallTimeoutMs = stallTimeoutMs;
        this.timeLimitMs = timeLimitMs;
        this.pendingFlag = pendingFlag;
        this.transformerRef = transformerRef;
        this.watchdogRef = watchdogRef;
        this.onProgress = onProgress;
        this.label = label;
        this.onDone = onDone;
        this.onError = onError;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        AtomicBoolean cancelled = this.cancelled;
        AtomicBoolean running = this.running;
        switch (this.mode) {
            case 0:
                // The flag is set before the cancel check, so the compareAndSet below finds true.
                // Among calls racing on the same flag, only the one that wins the swap calls
                // ActiveWork.finish.
                running.set(true);
                if (cancelled.get()) {
                    if (running.compareAndSet(true, false)) {
                        ActiveWork.finish();
                    }
                } else {
                    // The start half runs from 0 up to the split position.
                    Long endUs = Long.valueOf(this.splitUs);
                    AtomicBoolean pendingFlag = this.pendingFlag;
                    // The start half's error handler gets the same state in the same positions as
                    // the end half's handler. The success callback is the mode 1 task, so the end
                    // half starts only after the start half reports success. Phase 0 maps this
                    // half's progress to 0..0.5.
                    this.source.exportPart(this.sourcePath, "start", 0L, endUs, this.splitUs, this.outputPath, this.mimeType, this.trackIndex, this.enableAudio, this.handler, this.stallTimeoutMs, this.timeLimitMs, pendingFlag, this.transformerRef, this.watchdogRef, new HalfProgressAdapter(this.onProgress, 0), new SplitSegmentTask(cancelled, pendingFlag, this.source, this.sourcePath, this.splitUs, this.label, this.mimeType, this.trackIndex, this.enableAudio, this.handler, this.stallTimeoutMs, this.timeLimitMs, this.transformerRef, this.watchdogRef, this.onProgress, this.outputPath, this.onDone, running, this.onError), new SplitErrorHandler(cancelled, pendingFlag, this.transformerRef, this.onError, this.watchdogRef, this.handler, running, 1));
                }
                return result;
            default:
                // In mode 1, running holds the shared done flag. If the split has already finished
                // or failed, the end half is skipped and no callback fires.
                if (!running.get()) {
                    // Clears the flag, here the start task's pendingFlag, before exportPart
                    // receives it for this half.
                    cancelled.set(false);
                    // A null end means the export runs from splitUs to the end of the source.
                    // Phase 1 maps progress to 0.5..1. CompletionCallback receives both output
                    // paths and the shared flags.
                    this.source.exportPart(this.sourcePath, "end", this.splitUs, null, this.splitUs, this.outputPath, this.mimeType, this.trackIndex, this.enableAudio, this.handler, this.stallTimeoutMs, this.timeLimitMs, cancelled, this.transformerRef, this.watchdogRef, new HalfProgressAdapter(this.onProgress, 1), new CompletionCallback(this.label, this.outputPath, running, cancelled, this.onProgress, this.onDone, this.watchdogRef, this.handler, this.pendingFlag), new SplitErrorHandler(running, cancelled, this.transformerRef, this.onError, this.watchdogRef, this.handler, this.pendingFlag, 0));
                }
                return result;
        }
    }
}
