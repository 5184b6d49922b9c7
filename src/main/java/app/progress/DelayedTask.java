/*
 * Runnable meant to run when the overall time limit of a transcode has passed. It does nothing
 * once cancelled is set. Otherwise it passes every value it holds straight to
 * TranscodeSession.handleTimeout. It passes false where ProgressPoller passes true for a stalled
 * transfer, and gives the limit in whole seconds.
 */
package app.progress;

import session.TranscodeSession;

import functions.ValueCallback;

import android.os.Handler;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import transcode.Transcoder;

public final class DelayedTask implements Runnable {
    public final AtomicBoolean cancelled;
    /**
     * Used here only to report the limit in seconds; this class does not apply the delay itself.
     */
    public final long timeoutMillis;
    public final AtomicBoolean stopped;
    public final AtomicReference pending;
    public final Transcoder transformer;
    public final File file;
    public final Handler handler;
    public final AtomicInteger progress;
    public final TranscodeSession session;
    public final String sourcePath;
    public final Long endUs;
    public final long startUs;
    public final String half;
    public final long splitUs;
    public final String mimeType;
    public final boolean enableAudio;
    public final ValueCallback onError;

    public DelayedTask(AtomicBoolean cancelled, long timeoutMillis, AtomicBoolean stopped, AtomicReference pending, Transcoder transformer, File file, Handler handler, AtomicInteger progress, TranscodeSession session, String sourcePath, Long endUs, long startUs, String half, long splitUs, String mimeType, boolean enableAudio, ValueCallback onError) {
        this.cancelled = cancelled;
        this.timeoutMillis = timeoutMillis;
        this.stopped = stopped;
        this.pending = pending;
        this.transformer = transformer;
        this.file = file;
        this.handler = handler;
        this.progress = progress;
        this.session = session;
        this.sourcePath = sourcePath;
        this.endUs = endUs;
        this.startUs = startUs;
        this.half = half;
        this.splitUs = splitUs;
        this.mimeType = mimeType;
        this.enableAudio = enableAudio;
        this.onError = onError;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // After cancellation, a run that is still posted returns without calling into the session.
        if (this.cancelled.get()) {
            return;
        }
        // Overall time limit reached; the timeout is reported in seconds.
        TranscodeSession.handleTimeout(this.cancelled, this.stopped, this.pending, this.transformer, this.file, this.handler, this.progress, this.session, this.sourcePath, this.endUs, this.startUs, this.half, this.splitUs, this.mimeType, this.enableAudio, this.onError, false, Math.round(this.timeoutMillis / 1000.0));
    }
}
