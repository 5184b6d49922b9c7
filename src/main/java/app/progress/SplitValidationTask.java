package app.progress;

import app.split.SplitExporter;
import app.work.ActiveWork;

import android.os.Handler;

import app.media.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Rejects a split position at or past the known duration; otherwise it starts the segment exports
 * as active work.
 */
public final class SplitValidationTask implements Runnable {
    public final AtomicBoolean cancelled;
    public final long startUs;
    public final long endUs;
    public final AtomicBoolean running;
    public final AtomicReference resultRef;
    public final ResultCallback onFailure;
    public final AtomicReference pendingJob;
    public final Handler handler;
    public final AtomicBoolean flag;
    public final SplitExporter source;
    public final String sourcePath;
    public final String outputPath;
    public final String mimeType;
    public final Integer trackIndex;
    public final boolean enableAudio;
    public final long segmentUs;
    public final long splitUs;
    public final ResultCallback onProgress;
    public final String label;
    public final ResultCallback onEnd;

    public SplitValidationTask(AtomicBoolean cancelled, long startUs, long endUs, AtomicBoolean running, AtomicReference resultRef, ResultCallback onFailure, AtomicReference pendingJob, Handler handler, AtomicBoolean flag, SplitExporter source, String sourcePath, String outputPath, String mimeType, Integer trackIndex, boolean enableAudio, long segmentUs, long splitUs, ResultCallback onProgress, String label, ResultCallback onEnd) {
        this.cancelled = cancelled;
        this.startUs = startUs;
        this.endUs = endUs;
        this.running = running;
        this.resultRef = resultRef;
        this.onFailure = onFailure;
        this.pendingJob = pendingJob;
        this.handler = handler;
        this.flag = flag;
        this.source = source;
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
        this.mimeType = mimeType;
        this.trackIndex = trackIndex;
        this.enableAudio = enableAudio;
        this.segmentUs = segmentUs;
        this.splitUs = splitUs;
        this.onProgress = onProgress;
        this.label = label;
        this.onEnd = onEnd;
    }

    @Override
    public final void run() {
        AtomicBoolean cancelled = this.cancelled;
        // A cancel raised before this runs ends the split without any callback.
        if (cancelled.get()) {
            return;
        }
        // The startUs field carries the probed duration and the endUs field carries the split
        // position, as DurationProbeTask passes them.
        long durationUs = this.startUs;
        long splitPositionUs = this.endUs;
        AtomicBoolean running = this.running;
        AtomicReference resultRef = this.resultRef;
        ResultCallback onFailure = this.onFailure;
        AtomicReference pendingJob = this.pendingJob;
        Handler handler = this.handler;
        AtomicBoolean flag = this.flag;
        // A duration of zero or less counts as unknown, so the range check is skipped. With a
        // duration of 10_000_000us, a split at 10_000_000 fails and a split at 9_999_999 proceeds.
        if (durationUs > 0 && splitPositionUs >= durationUs) {
            SplitExporter.finishWithError(cancelled, running, resultRef, onFailure, pendingJob, handler, flag, new IllegalArgumentException("Split position " + splitPositionUs + "us is outside the video duration (" + durationUs + "us)"));
        } else {
            // The AtomicBoolean in the thirteenth argument selects SplitSegmentTask's mode-0
            // constructor, which exports the start half first.
            ActiveWork.start(new SplitSegmentTask(flag, cancelled, this.source, this.sourcePath, splitPositionUs, this.outputPath, this.mimeType, this.trackIndex, this.enableAudio, handler, this.segmentUs, this.splitUs, running, resultRef, pendingJob, this.onProgress, this.label, this.onEnd, onFailure));
        }
    }
}
