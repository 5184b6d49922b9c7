package session;

import android.os.Handler;

import app.progress.SplitTimeoutReporter;
import app.split.SplitExporter;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** A split export's session: the timeout both of its watchdogs end it with. */
public class TranscodeSession {
    /**
     * Ends a half that stalled or ran out of time, once (the first flag): marks the other, drops the
     * pending watchdog, cancels the transformer, deletes the partial output and reports the timeout.
     */
    public static void handleTimeout(AtomicBoolean once, AtomicBoolean other, AtomicReference<?> pending,
            transcode.Transcoder transformer, File output, Handler handler, AtomicInteger percent, TranscodeSession session,
            String sourcePath, Long endUs, long startUs, String half, long splitUs, String mimeType, boolean enableAudio,
            functions.ValueCallback onError, boolean stalled, long seconds) {
        if (!once.compareAndSet(false, true)) {
            return;
        }
        other.set(true);
        Object watchdog = pending.getAndSet(null);
        if (watchdog != null) {
            handler.removeCallbacks((Runnable) watchdog);
        }
        try {
            transformer.cancel();
        } catch (RuntimeException ignored) {
        }
        output.delete();
        handler.post(new SplitTimeoutReporter(stalled, seconds, percent.get() / 100.0, handler, (SplitExporter) session,
                sourcePath, endUs, startUs, half, splitUs, mimeType, enableAudio, onError));
    }
}
