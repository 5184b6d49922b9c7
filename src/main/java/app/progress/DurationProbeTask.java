package app.progress;

import app.split.SplitExporter;

import android.os.Handler;

import app.media.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the source duration wherever this runs, then posts validation to the handler so the later
 * steps run on its thread.
 */
public final class DurationProbeTask implements Runnable {
    public final SplitExporter source;
    public final String sourcePath;
    public final Handler handler;
    public final AtomicBoolean cancelled;
    public final long startUs;
    public final AtomicBoolean running;
    public final AtomicReference pendingJob;
    public final ResultCallback onFailure;
    public final AtomicReference resultRef;
    public final AtomicBoolean flag;
    public final String outputPath;
    public final String mimeType;
    public final Integer trackIndex;
    public final boolean enableAudio;
    public final long segmentUs;
    public final long endUs;
    public final ResultCallback onProgress;
    public final String label;
    public final ResultCallback onEnd;

    public DurationProbeTask(AtomicBoolean cancelled, AtomicBoolean running, SplitExporter source, String sourcePath, long startUs, String outputPath, String mimeType, Integer trackIndex, boolean enableAudio, Handler handler, long segmentUs, long endUs, AtomicBoolean flag, AtomicReference pendingJob, AtomicReference resultRef, ResultCallback onFailure, String label, ResultCallback onProgress, ResultCallback onEnd) {
        this.source = source;
        this.sourcePath = sourcePath;
        this.handler = handler;
        this.cancelled = cancelled;
        this.startUs = startUs;
        this.running = running;
        this.pendingJob = pendingJob;
        this.onFailure = onFailure;
        this.resultRef = resultRef;
        this.flag = flag;
        this.outputPath = outputPath;
        this.mimeType = mimeType;
        this.trackIndex = trackIndex;
        this.enableAudio = enableAudio;
        this.segmentUs = segmentUs;
        this.endUs = endUs;
        this.onProgress = onProgress;
        this.label = label;
        this.onEnd = onEnd;
    }

    @Override
    public final void run() {
        String sourcePath = this.sourcePath;
        // readDurationUs may return 0 or less, in which case SplitValidationTask skips its range
        // check.
        long durationUs = SplitExporter.readDurationUs(sourcePath);
        // Arguments are positional. The probed duration fills SplitValidationTask's startUs slot
        // and startUs fills its endUs slot, where run() reads them as duration and split position.
        // segmentUs and endUs land in its segmentUs and splitUs.
        this.handler.post(new SplitValidationTask(this.cancelled, durationUs, this.startUs, this.running, this.pendingJob, this.onFailure, this.resultRef, this.handler, this.flag, this.source, sourcePath, this.outputPath, this.mimeType, this.trackIndex, this.enableAudio, this.segmentUs, this.endUs, this.onProgress, this.label, this.onEnd));
    }
}
