package app.split;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.common.BitmapTools;
import app.media.ResultCallback;
import app.progress.DelayedTask;
import app.progress.DurationProbeTask;
import app.progress.ProgressPoller;
import app.progress.SplitCancelAction;
import app.render.ExportListener;
import app.work.ActiveWork;

import com.google.android.gms.internal.mlkit_vision_face_bundled.VideoProbe;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function0;

/**
 * Splits a video in two files at a position: probes the duration, checks the position, then exports
 * the part before it and the part after it, each watched for stalls and for an overall time limit.
 */
public final class SplitExporter extends session.TranscodeSession {
    public static final long STALL_TIMEOUT_MS = 30_000L;
    public static final long TIME_LIMIT_MS = 600_000L;
    public final Context context;

    public SplitExporter(Context context) {
        this.context = context;
    }

    /** The duration in µs; 0 or less when unknown. */
    public static long readDurationUs(String path) {
        return VideoProbe.durationUs(path);
    }

    /**
     * Starts the split of sourcePath at splitUs into firstPath and secondPath; progress goes to
     * onProgress, [firstPath, secondPath] to onDone, a failure (or the cancel) to onError. Returns
     * the cancel handle.
     */
    public BitmapTools split(String sourcePath, long splitUs, String firstPath, String secondPath, String mimeType,
            Integer trackIndex, boolean enableAudio, ResultCallback onProgress, ResultCallback onDone, ResultCallback onError) {
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicBoolean done = new AtomicBoolean(false);
        AtomicBoolean halfFinished = new AtomicBoolean(false);
        AtomicBoolean working = new AtomicBoolean(false);
        AtomicReference<Object> transformerRef = new AtomicReference<>();
        AtomicReference<Object> watchdogRef = new AtomicReference<>();
        new Thread(new DurationProbeTask(done, halfFinished, this, sourcePath, splitUs, firstPath, mimeType, trackIndex,
                enableAudio, handler, STALL_TIMEOUT_MS, TIME_LIMIT_MS, working, transformerRef, watchdogRef, onError,
                secondPath, onProgress, onDone)).start();
        return new BitmapTools(new SplitCancelAction(done, halfFinished, transformerRef, onError, watchdogRef, handler, working));
    }

    /**
     * Ends the split with an error, once (the first flag): marks the half finished, drops the
     * watchdog, cancels the transformer, ends the active work and posts the error.
     */
    public static void finishWithError(AtomicBoolean done, AtomicBoolean halfFinished, AtomicReference<?> transformerRef,
            ResultCallback onError, AtomicReference<?> watchdogRef, Handler handler, AtomicBoolean working, Throwable error) {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        halfFinished.set(true);
        Object watchdog = watchdogRef.getAndSet(null);
        if (watchdog != null) {
            handler.removeCallbacks((Runnable) watchdog);
        }
        Object transformer = transformerRef.getAndSet(null);
        if (transformer != null) {
            handler.post(((transcode.Transcoder) transformer)::cancel);
        }
        if (working.compareAndSet(true, false)) {
            ActiveWork.finish();
        }
        handler.post(() -> onError.accept(error));
    }

    /**
     * Exports [startUs, endUs] (null: to the end) of the source to outputPath on the main thread, as
     * the named half: its progress goes to progress, its end runs onDone, a failure goes to onError.
     */
    public void exportPart(String sourcePath, String half, long startUs, Long endUs, long splitUs, String outputPath,
            String mimeType, Integer trackIndex, boolean enableAudio, Handler handler, long stallTimeoutMs,
            long timeLimitMs, AtomicBoolean halfFinished, AtomicReference transformerRef, AtomicReference watchdogRef,
            Z6.l_2 progress, Function0 onDone, Z6.l_2 onError) {
        T0.A_2 item = new T0.A_2();
        item.b = Uri.fromFile(new File(sourcePath));
        T0.B_2 clipping = new T0.B_2().b(startUs / 1000L);
        if (endUs != null) {
            clipping.a(endUs / 1000L);
        }
        item.d = clipping;
        l2.D_2 edited = new l2.D_2(item.a());
        edited.b = !enableAudio;
        source.SourceEntry entry = new source.SourceEntry(edited);
        File output = new File(outputPath);
        AtomicBoolean halfDone = new AtomicBoolean(false);
        functions.ValueCallback progressCallback = progress::b;
        functions.ValueCallback errorCallback = onError::b;
        l2.D0_2 builder = new l2.D0_2(context);
        if (mimeType != null) {
            builder.b(mimeType);
        }
        builder.j.a(new ExportListener(halfDone, halfFinished, watchdogRef, half, entry, progressCallback,
                (functions.Action) onDone::invoke, handler, output, errorCallback));
        l2.F0_2 transformer = builder.a();
        transformerRef.set(transformer);
        AtomicInteger percent = new AtomicInteger(0);
        DelayedTask limit = new DelayedTask(halfDone, timeLimitMs, halfFinished, watchdogRef, transformer, output, handler,
                percent, this, sourcePath, endUs, startUs, half, splitUs, mimeType, enableAudio, errorCallback);
        watchdogRef.set(limit);
        try {
            transformer.start(new l2.p_2(Collections.singletonList(new transcode.ClipSequence(Collections.singletonList(entry))),
                    Collections.emptyList(), Collections.emptyList()), output.getAbsolutePath());
        } catch (RuntimeException e) {
            watchdogRef.set(null);
            onError.b(e);
            return;
        }
        handler.postDelayed(limit, timeLimitMs);
        handler.post(new ProgressPoller(halfFinished, halfDone, transformer, new transcode.TranscodeProgress(), percent,
                progressCallback, stallTimeoutMs, handler, watchdogRef, output, this, sourcePath, endUs, startUs, half,
                splitUs, mimeType, enableAudio, errorCallback));
    }
}
