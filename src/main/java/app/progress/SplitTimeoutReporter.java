/*
 * Builds the log message when a split-export half stalls or runs past its time limit, logs it
 * under "SplitVideo", and posts a CallbackTask carrying the same message and the stored callback
 * to the handler. The source duration is re-read at report time. Lengths and progress are
 * formatted by SplitExportDiagnostics.
 */
package app.progress;

import app.split.SplitExporter;

import Z6.l_2;

import android.os.Handler;

import app.dispatch.CallbackTask;
import app.log.Log2;

public final class SplitTimeoutReporter implements Runnable {
    public final boolean stalled;
    public final long timeoutSeconds;
    public final double progress;
    public final Handler handler;
    public final String sourcePath;
    public final Long endUs;
    public final long startUs;
    public final String halfId;
    public final long splitUs;
    public final String mimeType;
    public final boolean enableAudio;
    public final l_2 callback;

    public SplitTimeoutReporter(boolean stalled, long timeoutSeconds, double progress, Handler handler, SplitExporter exporter, String sourcePath, Long endUs, long startUs, String halfId, long splitUs, String mimeType, boolean enableAudio, l_2 callback) {
        this.stalled = stalled;
        this.timeoutSeconds = timeoutSeconds;
        this.progress = progress;
        this.handler = handler;
        this.sourcePath = sourcePath;
        this.endUs = endUs;
        this.startUs = startUs;
        this.halfId = halfId;
        this.splitUs = splitUs;
        this.mimeType = mimeType;
        this.enableAudio = enableAudio;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String message;
        String sourcePath = this.sourcePath;
        // Read again at report time, not passed in. A zero or negative result marks the total as
        // unknown.
        long durationUs = SplitExporter.readDurationUs(sourcePath);
        Long endUs = this.endUs;
        long startUs = this.startUs;
        // With an end, the length is end minus start: 10_000_000 − 4_000_000 gives 6_000_000,
        // printed as 6.00s. With no end, as in the end half, the length is duration minus start
        // when the duration is positive. Otherwise it is -1, which prints as "?".
        long segmentUs = endUs != null ? endUs.longValue() - startUs : durationUs > 0 ? durationUs - startUs : -1L;
        String mimeType = this.mimeType;
        // A null MIME type is logged as "source".
        if (mimeType == null) {
            mimeType = "source";
        }
        SplitExportDiagnostics splitExportDiagnostics = new SplitExportDiagnostics(this.halfId, segmentUs, this.splitUs, durationUs, mimeType, this.enableAudio);
        boolean stalled = this.stalled;
        long timeoutSeconds = this.timeoutSeconds;
        String describeProgress = splitExportDiagnostics.describeProgress(this.progress);
        // Only the wording changes with stalled; both messages carry the same diagnostics and the
        // given seconds.
        if (stalled) {
            StringBuilder sb = new StringBuilder("Split export stalled after ");
            sb.append(timeoutSeconds);
            sb.append("s with no progress ");
            sb.append(describeProgress);
            message = sb.toString();
        } else {
            message = "Split export timed out after " + timeoutSeconds + "s " + describeProgress;
        }
        Log2.log("SplitVideo", message);
        l_2 callback = this.callback;
        // The callback is not invoked directly; it reaches the handler wrapped in a CallbackTask
        // with the message.
        CallbackTask callbackTask = new CallbackTask(13, callback, message);
        this.handler.post(callbackTask);
    }
}
