/*
 * Polls a transformer's progress on a handler every 200 ms until cancelled or finished is set.
 * Each non-negative percentage is stored and sent on as a fraction. The poller remembers the
 * highest percent seen and the uptime at which it was reached. Once that time is at least
 * timeoutMillis old, it calls handleTimeout with the stall flag true instead of posting itself
 * again, so polling stops. A timeout of zero or less turns the stall check off.
 */
package app.progress;

import session.TranscodeSession;

import functions.ValueCallback;

import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import transcode.Transcoder;
import transcode.TranscodeProgress;

public final class ProgressPoller implements Runnable {
    public final AtomicBoolean cancelled;
    public final AtomicBoolean finished;
    public final Transcoder transformer;
    /**
     * Reused for every poll. Its percent is read right after it is passed to getProgress.
     */
    public final TranscodeProgress status;
    public final AtomicInteger progressValue;
    public final ValueCallback onProgress;
    public final long timeoutMillis;
    public final Handler handler;
    public final AtomicReference pending;
    public final File file;
    /**
     * Starts at -1, so a first reading of 0 already counts as an advance and resets the stall
     * clock.
     */
    public int lastProgress;
    public final TranscodeSession session;
    /**
     * Set at construction, so the stall window runs from when the poller is built until the first
     * advance.
     */
    public long lastProgressTime;
    public final String sourcePath;
    public final Long endUs;
    public final long startUs;
    public final String half;
    public final long splitUs;
    public final String mimeType;
    public final boolean enableAudio;
    public final ValueCallback onError;

    public ProgressPoller(AtomicBoolean cancelled, AtomicBoolean finished, Transcoder transformer, TranscodeProgress status, AtomicInteger progressValue, ValueCallback onProgress, long timeoutMillis, Handler handler, AtomicReference pending, File file, TranscodeSession session, String sourcePath, Long endUs, long startUs, String half, long splitUs, String mimeType, boolean enableAudio, ValueCallback onError) {
        this.cancelled = cancelled;
        this.finished = finished;
        this.transformer = transformer;
        this.status = status;
        this.progressValue = progressValue;
        this.onProgress = onProgress;
        this.timeoutMillis = timeoutMillis;
        this.handler = handler;
        this.pending = pending;
        this.file = file;
        this.session = session;
        this.sourcePath = sourcePath;
        this.endUs = endUs;
        this.startUs = startUs;
        this.half = half;
        this.splitUs = splitUs;
        this.mimeType = mimeType;
        this.enableAudio = enableAudio;
        this.onError = onError;
        this.lastProgress = -1;
        this.lastProgressTime = SystemClock.uptimeMillis();
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Returning here without posting again is what ends the polling loop.
        if (this.cancelled.get() || this.finished.get()) {
            return;
        }
        this.transformer.getProgress(this.status);
        // Uptime does not advance during deep sleep, so time spent asleep does not count toward a
        // stall.
        long uptimeMillis = SystemClock.uptimeMillis();
        int percent = this.status.percent;
        // Negative readings are skipped: no progress call and no reset of the stall clock.
        if (percent >= 0) {
            this.progressValue.set(percent);
            // The progress callback gets a fraction, so 45 becomes 0.45.
            this.onProgress.invoke(Double.valueOf(percent / 100.0d));
            // Only a strictly higher percent resets the clock. A reading of 45 repeated after 45
            // keeps the old time, so progress stuck at 45 still times out.
            if (percent > this.lastProgress) {
                this.lastProgress = percent;
                this.lastProgressTime = uptimeMillis;
            }
        }
        long timeout = this.timeoutMillis;
        // Give up when the progress has not advanced within the timeout.
        if (timeout > 0 && uptimeMillis - this.lastProgressTime >= timeout) {
            // The seconds are rounded, so 30000 ms becomes 30 and 2500 ms becomes 3. This branch
            // does not post the poller again.
            TranscodeSession.handleTimeout(this.finished, this.cancelled, this.pending, this.transformer, this.file, this.handler, this.progressValue, this.session, this.sourcePath, this.endUs, this.startUs, this.half, this.splitUs, this.mimeType, this.enableAudio, this.onError, true, Math.round(timeout / 1000.0d));
        } else {
            // The next poll runs 200 ms later on the same handler, using this same instance and
            // its remembered state.
            this.handler.postDelayed(this, 200L);
        }
    }
}
