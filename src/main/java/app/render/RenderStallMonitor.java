/*
 * Re-runs itself every 200 ms on a Handler to poll a Transcoder, forwards progress as a 0–1
 * fraction, and fails the export when progress stops advancing for too long. Each run reads the
 * shared progress, tracks the highest value seen and when it was reached, and reposts itself until
 * it finds a stall. The cancelled flag stops further runs. The finished flag is shared with other
 * completion paths, so the stall cleanup runs only if this monitor is first to set it. That
 * cleanup cancels the transcoder, closes resources, deletes the pre-rendered inputs and, when no
 * output path is set, the output file, and then reports an IllegalStateException.
 */
package app.render;

import app.callbacks.ValueCallback;
import app.export.ExportOptions;
import app.internal.TransformerHolder;
import app.logging.Log2;
import app.resources.ResourceCloser;
import app.transform.TranscodeProgress;
import app.transform.Transcoder;

import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Periodically checks if the render is making any progress.
 *
 * Fail the render instead of waiting forever if the render is stuck for over 20 seconds.
 */
public final class RenderStallMonitor implements Runnable {

    public final AtomicBoolean cancelled;
    public final TransformerHolder transformerHolder;
    public final TranscodeProgress progress;
    public final ValueCallback progressCallback;
    public final Handler handler;
    public final AtomicBoolean finished;
    public final ResourceCloser resourceCloser;
    public final AtomicReference currentInputsRef;
    public final ExportOptions exportOptions;
    public final File outputFile;
    public final ValueCallback errorCallback;
    /**
     * Highest progress percent reached, or -1 until a non-negative value is read.
     */
    public int bestProgress = -1;
    public final long startTime = SystemClock.uptimeMillis();
    /**
     * Time of the last progress increase, or of the last run in state 3.
     */
    public long lastProgressTime = startTime;

    public RenderStallMonitor(AtomicBoolean cancelled, TransformerHolder transformerHolder, TranscodeProgress progress, ValueCallback progressCallback, Handler handler, AtomicBoolean finished, ResourceCloser resourceCloser, VideoRenderer renderer, AtomicReference currentInputsRef, ExportOptions exportOptions, File outputFile, ValueCallback errorCallback) {
        this.cancelled = cancelled;
        this.transformerHolder = transformerHolder;
        this.progress = progress;
        this.progressCallback = progressCallback;
        this.handler = handler;
        this.finished = finished;
        this.resourceCloser = resourceCloser;
        this.currentInputsRef = currentInputsRef;
        this.exportOptions = exportOptions;
        this.outputFile = outputFile;
        this.errorCallback = errorCallback;
    }

    @Override
    public void run() {
        // Once cancelled, the monitor stops without reposting.
        if (cancelled.get()) return;

        boolean transcoderStarted = true;
        int transcodeState = ((Transcoder) transformerHolder.value).getProgressState(this.progress);
        long now = SystemClock.uptimeMillis();
        int progressInt = this.progress.value;
        // Negative progress is neither reported nor tracked, and for example 45 is reported as
        // 0.45.
        if (progressInt >= 0) {
            this.progressCallback.invoke(progressInt / 100.0);
            if (progressInt > bestProgress) {
                bestProgress = progressInt;
                lastProgressTime = now;
            }
        }
        // State 3 suspends stall detection.
        if (transcodeState == 3) {
            transcoderStarted = false;
            lastProgressTime = now;
        }

        // Scaling the amount of time according to how long is already taken.
        long durationNow = now - startTime;
        long adaptiveSleepTimeout;
        int progressInt2 = bestProgress;
        if (progressInt2 > 0) {
            // The timeout grows with the elapsed time per percent: at 50 percent after 400000 ms,
            // 400000*3/50 = 24000 ms beats the floor, while at 10 percent after 30000 ms the 9000
            // ms result gives way to the 20000 ms floor.
            adaptiveSleepTimeout = Math.max(20000L, durationNow * 3 / progressInt2);
        } else {
            adaptiveSleepTimeout = 20000L;
        }

        if (transcoderStarted && now - lastProgressTime >= adaptiveSleepTimeout) {
            int finalProgressNorm = bestProgress;
            if (finalProgressNorm < 0) finalProgressNorm = 0;
            Double finalProgress = finalProgressNorm / 100.0;
            // Only the caller that flips finished from false to true does the cleanup and reports
            // the error, and in either case the monitor is not reposted.
            if (this.finished.compareAndSet(false, true)) {
                this.cancelled.set(true);
                // Failures while cancelling are ignored so that cleanup and error reporting still
                // run.
                try {
                    ((Transcoder) this.transformerHolder.value).cancel();
                } catch (Exception ignored) {
                }
                this.resourceCloser.close();
                List files = (List) this.currentInputsRef.get();
                VideoRenderer.deletePreRenderedFiles(files);
                // The output file is kept when an output path is set.
                if (this.exportOptions.outputPath == null) {
                    this.outputFile.delete();
                }

                String format = this.exportOptions.format;
                Number num2 = this.exportOptions.videoBitrate;
                StringBuilder sb = new StringBuilder();
                if (num2 != null) {
                    // A bitrate of 2500000 is shown as 2500kbps, and without a bitrate the text is
                    // preset.
                    int k = num2.intValue() / 1000;
                    sb.append(k);
                    sb.append("kbps");
                }
                String str = num2 != null ? sb.toString() : "preset";

                String stallMessage = String.format(
                        Locale.US,
                        "Render export stalled after %ds with no progress [progress=%.2f format=%s bitrate=%s]",
                        20L, finalProgress, format, str);
                Log2.log("ProVideoEditor-Renderer", stallMessage);
                errorCallback.invoke(new IllegalStateException(stallMessage));
            }
        } else {
            // No stall yet, so check again in 200 ms.
            this.handler.postDelayed(this, 200L);
        }
    }
}
