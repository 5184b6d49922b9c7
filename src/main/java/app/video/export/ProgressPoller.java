/*
 * Runs as a self-rescheduling handler task that turns transcoder progress into a never-decreasing
 * value between 0 and 0.99 for progressCallback. Each tick prefers the transcoder's own percentage
 * and falls back to a time-based estimate. The shared cancelled flag, which ExportListener sets
 * when the export ends, stops the loop.
 */
package app.video.export;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

import app.media.ProgressCallback;
import transformer.Transcoder;
import transformer.TranscodeProgress;

// Reports export progress every 100 ms until cancelled
public final class ProgressPoller implements Runnable {

    // Highest progress reported so far
    public double progress;
    public final AtomicBoolean cancelled;
    public final Transcoder exporter;
    public final TranscodeProgress progressHolder;
    public final long startTime;
    public final long expectedDuration;
    public final ProgressCallback progressCallback;
    public final Handler handler;

    public ProgressPoller(AtomicBoolean cancelled, Transcoder exporter, TranscodeProgress progressHolder, long startTime, long expectedDuration, ProgressCallback progressCallback, Handler handler) {
        this.cancelled = cancelled;
        this.exporter = exporter;
        this.progressHolder = progressHolder;
        this.startTime = startTime;
        this.expectedDuration = expectedDuration;
        this.progressCallback = progressCallback;
        this.handler = handler;
    }

    @Override public final void run() {
        // Checked first, so a tick that was already queued when the export ended reports nothing.
        if (this.cancelled.get()) {
            return;
        }
        Transcoder exporter = this.exporter;
        TranscodeProgress progressHolder = this.progressHolder;
        Double observed = null;
        // State 2: the transcoder reports a percentage
        if (exporter.getProgress(progressHolder) == 2) {
            int value = progressHolder.progress;
            // A negative value counts as unknown: 45 becomes 0.45, but -1 falls through to the
            // time estimate.
            if (value >= 0) {
                observed = value / 100.0;
            }
        }
        double now = SystemClock.elapsedRealtime();

        // Time-based estimate, used when no percentage is reported
        double elapsed = now - this.startTime;
        // This estimate approaches 1 without reaching it. With expectedDuration 5000 ms, 5 s
        // elapsed gives about 0.63 and 10 s about 0.86. expectedDuration must be positive, and
        // ExportTask passes at least 1500.
        double smooth = 1.0 - Math.exp(-elapsed / this.expectedDuration);
        if (observed == null) {
            observed = smooth;
        }
        // Progress never goes backwards and stays below 1 until completion
        double candidate = Math.max(this.progress, observed);
        if (candidate > 0.99) {
            candidate = 0.99;
        }
        this.progress = candidate;
        this.progressCallback.invoke(candidate);
        // Checked again, so no further tick is queued if the flag was set during this run.
        if (!this.cancelled.get()) {
            this.handler.postDelayed(this, 100);
        }
    }
}
