/*
 * Receives the outcome of a transcode, stores a TranscodeResult in a shared AtomicReference and
 * then counts down a latch, letting a waiting thread read the result after await. On failure the
 * output file is deleted. On success the file is probed and its format logged before the path is
 * stored.
 */
package app.media.composition;

import com.google.android.gms.internal.mlkit_vision_face_bundled.VideoProbe;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import logging.Log2;
import transcode.MediaComposition;
import transcode.TranscodeException;
import transcode.TranscodeListener;
import transcode.TranscodeSummary;

public final class TranscodeCallback implements TranscodeListener {
    public final File outputFile;
    /**
     * Holds the single TranscodeResult for the waiting thread to read.
     */
    public final AtomicReference resultRef;
    public final CountDownLatch completionLatch;

    public TranscodeCallback(File outputFile, AtomicReference resultRef, CountDownLatch completionLatch) {
        this.outputFile = outputFile;
        this.resultRef = resultRef;
        this.completionLatch = completionLatch;
    }

    @Override
    public final void onFailed(MediaComposition composition, TranscodeSummary result, TranscodeException error) {
        Log2.error("ProVideoEditor-Renderer", "Transcoding failed: " + error.getMessage());
        outputFile.delete();
        // The result is set before countDown, so a thread released from await sees it.
        resultRef.set(new TranscodeResult.Failure(error));
        completionLatch.countDown();
    }

    @Override
    public final void onCompleted(MediaComposition composition, TranscodeSummary result) {
        Log2.info("Transcoding completed: " + outputFile.getAbsolutePath());

        // Probed only to log the codec, bit depth and HDR flags.
        VideoFormatInfo format = VideoProbe.formatInfo(outputFile.getAbsolutePath());

        Log2.info("Transcoded output: isHevc=" + format.isHevc + ", bitDepth=" + format.bitDepth + ", isHdr=" + format.isHdr);

        resultRef.set(new TranscodeResult.Success(outputFile.getAbsolutePath()));
        completionLatch.countDown();
    }
}
