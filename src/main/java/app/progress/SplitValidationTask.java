/*
 * Runs on the handler after DurationProbeTask with the probed duration, as the gate before any
 * export work. If done is already set, it returns without reporting anything. A split position at
 * or past a known duration ends the split through SplitExporter.finishWithError with an
 * IllegalArgumentException. Any other case hands a mode 0 SplitSegmentTask for the start half to
 * ActiveWork.start.
 */
package app.progress;

import app.split.SplitExporter;
import app.work.ActiveWork;

import android.os.Handler;

import app.media.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SplitValidationTask implements Runnable {
    public final AtomicBoolean done;
    public final long durationUs;
    public final long splitUs;
    public final AtomicBoolean halfFinished;
    public final AtomicReference transformerRef;
    public final ResultCallback onError;
    public final AtomicReference watchdogRef;
    public final Handler handler;
    public final AtomicBoolean working;
    public final SplitExporter source;
    public final String sourcePath;
    public final String firstPath;
    public final String mimeType;
    public final Integer trackIndex;
    public final boolean enableAudio;
    public final long stallTimeoutMs;
    public final long timeLimitMs;
    public final ResultCallback onProgress;
    public final String secondPath;
    public final ResultCallback onDone;

    public SplitValidationTask(AtomicBoolean done, long durationUs, long splitUs, AtomicBoolean halfFinished, AtomicReference transformerRef, ResultCallback onError, AtomicReference watchdogRef, Handler handler, AtomicBoolean working, SplitExporter source, String sourcePath, String firstPath, String mimeType, Integer trackIndex, boolean enableAudio, long stallTimeoutMs, long timeLimitMs, ResultCallback onProgress, String secondPath, ResultCallback onDone) {
        this.done = done;
        this.durationUs = durationUs;
        this.splitUs = splitUs;
        this.halfFinished = halfFinished;
        this.transformerRef = transformerRef;
        this.onError = onError;
        this.watchdogRef = watchdogRef;
        this.handler = handler;
        this.working = working;
        this.source = source;
        this.sourcePath = sourcePath;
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
        AtomicBoolean done = this.done;
        // A finish or cancellation that happened while the duration was being read makes this step
        // a no-op, with no error callback.
        if (done.get()) {
            return;
        }
        long durationUs = this.durationUs;
        long splitPositionUs = this.splitUs;
        AtomicBoolean halfFinished = this.halfFinished;
        AtomicReference transformerRef = this.transformerRef;
        ResultCallback onError = this.onError;
        AtomicReference watchdogRef = this.watchdogRef;
        Handler handler = this.handler;
        AtomicBoolean working = this.working;
        // The range check applies only when the duration is positive. With duration 10_000_000, a
        // split at 10_000_000 fails and one at 9_999_999 proceeds. An unknown duration lets any
        // position through.
        if (durationUs > 0 && splitPositionUs >= durationUs) {
            SplitExporter.finishWithError(done, halfFinished, transformerRef, onError, watchdogRef, handler, working, new IllegalArgumentException("Split position " + splitPositionUs + "us is outside the video duration (" + durationUs + "us)"));
        } else {
            // This is the mode 0 constructor, with pendingFlag in the 13th position. working
            // becomes running, done becomes cancelled, firstPath becomes outputPath, halfFinished
            // becomes pendingFlag and secondPath becomes label.
            ActiveWork.start(new SplitSegmentTask(working, done, this.source, this.sourcePath, splitPositionUs, this.firstPath, this.mimeType, this.trackIndex, this.enableAudio, handler, this.stallTimeoutMs, this.timeLimitMs, halfFinished, transformerRef, watchdogRef, this.onProgress, this.secondPath, this.onDone, onError));
        }
    }
}
