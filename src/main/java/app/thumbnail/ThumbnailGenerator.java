/*
 * ThumbnailGenerator handles one timestamp per task through MediaMetadataRetriever rather than a
 * decoder loop. Every outcome (stored bytes, null frame or exception) is logged, and the int
 * returned by the logging call becomes the task's result. Its finally block releases the retriever
 * and reports progress as the shared counter divided by the total number of timestamps.
 */
package app.thumbnail;

import app.common.BitmapTools;
import app.webview.callbacks.ProgressCallback;

import coroutines.Resumable;

import lambdas.SuspendBlock;

import logging.Log2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scope.TaskScope;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extracts, scales and compresses the frame at one timestamp. The bytes go into $results at
 * $index, and that slot is left untouched on a null frame or an error.
 */
public final class ThumbnailGenerator extends SuspendBlock implements Function2 {
    public final BitmapTools $bitmapTools;
    public final String $format;
    public final int $height;
    public final File $inputFile;
    public final ProgressCallback $progressCallback;
    public final AtomicInteger $progressCounter;
    public final int $quality;
    public final ArrayList<byte[]> $results;
    public final String $scaleMode;
    public final int $index;
    public final long $timeUs;
    public final ArrayList<Long> $timestampsUs;
    public final int $width;

    public ThumbnailGenerator(BitmapTools bitmapTools, long timeUs, int width, int height, String scaleMode, String format, int quality, ArrayList results, int index, AtomicInteger progressCounter, ArrayList timestampsUs, ProgressCallback progressCallback, File inputFile, Resumable continuation) {
        super(2, continuation);
        this.$bitmapTools = bitmapTools;
        this.$timeUs = timeUs;
        this.$width = width;
        this.$height = height;
        this.$scaleMode = scaleMode;
        this.$format = format;
        this.$quality = quality;
        this.$results = results;
        this.$index = index;
        this.$progressCounter = progressCounter;
        this.$timestampsUs = timestampsUs;
        this.$progressCallback = progressCallback;
        this.$inputFile = inputFile;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        return new ThumbnailGenerator(this.$bitmapTools, this.$timeUs, this.$width, this.$height, this.$scaleMode, this.$format, this.$quality, this.$results, this.$index, this.$progressCounter, this.$timestampsUs, this.$progressCallback, this.$inputFile, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        long startTimeMillis = System.currentTimeMillis();
        MediaMetadataRetriever mediaMetadataRetriever = null;
        int logResult;
        try {
            MediaMetadataRetriever mediaMetadataRetriever2 = new MediaMetadataRetriever();
            mediaMetadataRetriever2.setDataSource(this.$inputFile.getAbsolutePath());
            mediaMetadataRetriever = mediaMetadataRetriever2;
            // OPTION_CLOSEST_SYNC means the returned frame comes from the sync frame nearest
            // $timeUs, which need not be exactly that time.
            Bitmap frame = BitmapTools.extractFrame(this.$bitmapTools, mediaMetadataRetriever2, this.$timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                // Times are logged in milliseconds; for example, 2500000 µs logs as 2500 ms.
                logResult = Log2.w("ProVideoEditor-Thumbnail", "[" + this.$index + "] ❌ Null frame at " + (this.$timeUs / 1000) + " ms");
            } else {
                Bitmap scaled = BitmapTools.scale(frame, this.$width, this.$height, this.$scaleMode);
                try {
                    byte[] image = BitmapTools.compress(scaled, this.$format, this.$quality);
                    // Uses set, not add, so $results must already be sized past $index.
                    // Results keep request order whatever order the tasks finish in.
                    this.$results.set(this.$index, image);
                    long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                    logResult = Log2.i("ProVideoEditor-Thumbnail", "[" + this.$index + "] ✅ " + (this.$timeUs / 1000) + " ms in " + elapsedMillis + " ms (" + image.length + " bytes)");
                } finally {
                    // scale may return the input bitmap itself, so frame is recycled only when it
                    // is a different object; this runs even if compress throws.
                    if (scaled != frame) {
                        frame.recycle();
                    }
                    scaled.recycle();
                }
            }
        } catch (Exception e) {
            logResult = Log2.e("ProVideoEditor-Thumbnail", "[" + this.$index + "] ❌ Exception at " + (this.$timeUs / 1000) + " ms: " + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                // release can throw IOException, which is rethrown unchecked.
                try { mediaMetadataRetriever.release(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
            }
            // This runs on every path, so failed frames still advance progress; for example, the
            // 3rd completion out of 12 timestamps reports 0.25.
            this.$progressCallback.report(Double.valueOf((double) this.$progressCounter.incrementAndGet() / this.$timestampsUs.size()));
        }
        return Integer.valueOf(logResult);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TaskScope taskScope = (TaskScope) obj;
        // Unlike the slice decoder, this returns the body's result directly.
        return ((ThumbnailGenerator) create((Resumable) continuation, taskScope)).invokeSuspend(Unit.INSTANCE);
    }
}
