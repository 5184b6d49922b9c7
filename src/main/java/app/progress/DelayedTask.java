package app.progress;

import session.TranscodeSession;

import functions.ValueCallback;

import android.os.Handler;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import transcode.Transcoder;

/**
 * Posted once on the handler to enforce the overall time limit. It carries all session state so
 * the timeout handler can wind the session down and report.
 */
public final class DelayedTask implements Runnable {
    public final AtomicBoolean cancelled;
    /**
     * Reported as whole seconds with rounding, so 90500 ms is reported as 91.
     */
    public final long timeoutMillis;
    public final AtomicBoolean stopped;
    public final AtomicReference pending;
    public final Transcoder listener;
    public final File file;
    public final Handler handler;
    public final AtomicInteger progress;
    public final TranscodeSession action;
    public final String tag;
    public final Long total;
    public final long startTime;
    public final String name;
    public final long interval;
    public final String label;
    public final boolean retry;
    public final ValueCallback config;

    public DelayedTask(AtomicBoolean cancelled, long timeoutMillis, AtomicBoolean stopped, AtomicReference pending, Transcoder listener, File file, Handler handler, AtomicInteger progress, TranscodeSession action, String tag, Long total, long startTime, String name, long interval, String label, boolean retry, ValueCallback config) {
        this.cancelled = cancelled;
        this.timeoutMillis = timeoutMillis;
        this.stopped = stopped;
        this.pending = pending;
        this.listener = listener;
        this.file = file;
        this.handler = handler;
        this.progress = progress;
        this.action = action;
        this.tag = tag;
        this.total = total;
        this.startTime = startTime;
        this.name = name;
        this.interval = interval;
        this.label = label;
        this.retry = retry;
        this.config = config;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A cancelled session has already been wound up, so firing the timeout now would report it
        // twice.
        if (this.cancelled.get()) {
            return;
        }
        // Overall time limit reached; the timeout is reported in seconds.
        TranscodeSession.handleTimeout(this.cancelled, this.stopped, this.pending, this.listener, this.file, this.handler, this.progress, this.action, this.tag, this.total, this.startTime, this.name, this.interval, this.label, this.retry, this.config, false, Math.round(this.timeoutMillis / 1000.0));
    }
}
