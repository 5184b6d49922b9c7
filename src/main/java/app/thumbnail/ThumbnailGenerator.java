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
 * $sessionIndex, and that slot is left untouched on a null frame or an error.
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
    public final int $sessionIndex;
    public final long $timeUs;
    public final ArrayList<Long> $timestampsUs;
    public final int $width;

    public ThumbnailGenerator(BitmapTools bitmapTools, long j, int i, int i2, String str, String str2, int i3, ArrayList arrayList, int i4, AtomicInteger atomicInteger, ArrayList arrayList2, ProgressCallback progressCallback, File file, Resumable continuation) {
        super(2, continuation);
        this.$bitmapTools = bitmapTools;
        this.$timeUs = j;
        this.$width = i;
        this.$height = i2;
        this.$scaleMode = str;
        this.$format = str2;
        this.$quality = i3;
        this.$results = arrayList;
        this.$sessionIndex = i4;
        this.$progressCounter = atomicInteger;
        this.$timestampsUs = arrayList2;
        this.$progressCallback = progressCallback;
        this.$inputFile = file;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        return new ThumbnailGenerator(this.$bitmapTools, this.$timeUs, this.$width, this.$height, this.$scaleMode, this.$format, this.$quality, this.$results, this.$sessionIndex, this.$progressCounter, this.$timestampsUs, this.$progressCallback, this.$inputFile, continuation);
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
            Bitmap bitmapExtractFrame = BitmapTools.extractFrame(this.$bitmapTools, mediaMetadataRetriever2, this.$timeUs, 2);
            if (bitmapExtractFrame == null) {
                int level = Log2.level;
                logResult = Log2.w("ProVideoEditor-Thumbnail", "[" + this.$sessionIndex + "] ❌ Null frame at " + (this.$timeUs / 1000) + " ms");
            } else {
                Bitmap bitmapScale = BitmapTools.scale(bitmapExtractFrame, this.$width, this.$height, this.$scaleMode);
                try {
                    byte[] bArrCompress = BitmapTools.compress(bitmapScale, this.$format, this.$quality);
                    // Uses set, not add, so $results must already be sized past $sessionIndex.
                    // Results keep request order whatever order the tasks finish in.
                    this.$results.set(this.$sessionIndex, bArrCompress);
                    long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                    int level = Log2.level;
                    logResult = Log2.i("ProVideoEditor-Thumbnail", "[" + this.$sessionIndex + "] ✅ " + (this.$timeUs / 1000) + " ms in " + elapsedMillis + " ms (" + bArrCompress.length + " bytes)");
                } finally {
                    // Scaling may return the source bitmap itself. Recycling the source only when
                    // it differs avoids recycling the same bitmap twice, even if compress throws.
                    if (bitmapScale != bitmapExtractFrame) {
                        bitmapExtractFrame.recycle();
                    }
                    bitmapScale.recycle();
                }
            }
        } catch (Exception e) {
            int level = Log2.level;
            logResult = Log2.e("ProVideoEditor-Thumbnail", "[" + this.$sessionIndex + "] ❌ Exception at " + (this.$timeUs / 1000) + " ms: " + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                try { mediaMetadataRetriever.release(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
            }
            // Progress is reported in finally, so the counter advances for every timestamp whether
            // it failed or not. Example: the 3rd completion of 12 reports 0.25.
            this.$progressCallback.report(Double.valueOf((double) this.$progressCounter.incrementAndGet() / this.$timestampsUs.size()));
        }
        return Integer.valueOf(logResult);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TaskScope taskScope = (TaskScope) obj;
        return ((ThumbnailGenerator) create((Resumable) continuation, taskScope)).invokeSuspend(Unit.INSTANCE);
    }
}
