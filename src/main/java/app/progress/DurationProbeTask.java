/*
 * Reads the source duration, then hands it to the validation step. SplitExporter.readDurationUs
 * runs inside run() on whatever thread executes this Runnable, and the resulting number is
 * carried, with every stored field unchanged, into a SplitValidationTask posted to the handler.
 * The atomic flags and references (done, halfFinished, working, transformerRef, watchdogRef) are
 * the same objects later passed to the segment tasks and error handlers. They must stay shared
 * instances for the whole split, not copies made per stage. The flow is probe, then validate, then
 * SplitSegmentTask.
 */
package app.progress;

import app.split.SplitExporter;

import android.os.Handler;

import app.media.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DurationProbeTask implements Runnable {
    public final SplitExporter source;
    public final String sourcePath;
    public final Handler handler;
    public final AtomicBoolean done;
    public final long splitUs;
    public final AtomicBoolean halfFinished;
    public final AtomicReference transformerRef;
    public final ResultCallback onError;
    public final AtomicReference watchdogRef;
    public final AtomicBoolean working;
    public final String firstPath;
    public final String mimeType;
    public final Integer trackIndex;
    public final boolean enableAudio;
    public final long stallTimeoutMs;
    public final long timeLimitMs;
    public final ResultCallback onProgress;
    public final String secondPath;
    public final ResultCallback onDone;

    /**
     * Several neighbouring parameters share a type: three AtomicBooleans, two AtomicReferences,
     * three ResultCallbacks and several Strings. A swapped argument still compiles. The parameter
     * order also differs from the field order, so match by name, not position.
     */
    public DurationProbeTask(AtomicBoolean done, AtomicBoolean halfFinished, SplitExporter source, String sourcePath, long splitUs, String firstPath, String mimeType, Integer trackIndex, boolean enableAudio, Handler handler, long stallTimeoutMs, long timeLimitMs, AtomicBoolean working, AtomicReference transformerRef, AtomicReference watchdogRef, ResultCallback onError, String secondPath, ResultCallback onProgress, ResultCallback onDone) {
        this.source = source;
        this.sourcePath = sourcePath;
        this.handler = handler;
        this.done = done;
        this.splitUs = splitUs;
        this.halfFinished = halfFinished;
        this.transformerRef = transformerRef;
        this.onError = onError;
        this.watchdogRef = watchdogRef;
        this.working = working;
        this.firstPath = firstPath;
        this.mimeType = mimeType;
        this.trackIndex = trackIndex;
        this.enableAudio = enableAudio;
        this.stallTimeoutMs = stallTimeoutMs;
        this.timeLimitMs = timeLimitMs;
        this.onProgress = onProgress;
        this.secondPath = secondPath;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        String sourcePath = this.sourcePath;
        // The duration is read here, before posting, so the handler only ever receives the
        // finished number.
        long durationUs = SplitExporter.readDurationUs(sourcePath);
        // The duration is forwarded without checks. SplitValidationTask applies its range check
        // only when the value is above zero, so a zero or negative result lets any split position
        // through.
        this.handler.post(new SplitValidationTask(this.done, durationUs, this.splitUs, this.halfFinished, this.transformerRef, this.onError, this.watchdogRef, this.handler, this.working, this.source, sourcePath, this.firstPath, this.mimeType, this.trackIndex, this.enableAudio, this.stallTimeoutMs, this.timeLimitMs, this.onProgress, this.secondPath, this.onDone));
    }
}
