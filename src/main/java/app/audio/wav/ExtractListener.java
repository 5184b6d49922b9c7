/*
 * Receives the end of an audio extraction. Both outcomes first set the shared finished flag, which
 * ExtractProgressTask checks to stop polling. Success reports full progress and then hands the
 * output on; failure discards the output file and passes on the error.
 */
package app.audio.wav;

import app.media.RequestRecord;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import transcode.MediaTranscodeRequest;

/** The end of an audio extraction: its output delivered, or discarded with the error. */
public final class ExtractListener implements transcoding.TranscoderListener {
    public final AtomicBoolean finished;
    public final Z6.l_2 progressCallback;
    public final MediaTranscodeRequest request;
    public final Z6.l_2 doneCallback;
    public final File outputFile;
    public final Z6.l_2 errorCallback;

    public ExtractListener(AtomicBoolean finished, Z6.l_2 progressCallback, MediaTranscodeRequest request,
            Z6.l_2 doneCallback, File outputFile, Z6.l_2 errorCallback) {
        this.finished = finished;
        this.progressCallback = progressCallback;
        this.request = request;
        this.doneCallback = doneCallback;
        this.outputFile = outputFile;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onCompleted(transcoding.MediaComposition composition, transcoding.ExportSummary result) {
        finished.set(true);
        // Only this listener reports 1.0, because polling caps progress at 0.99.
        progressCallback.b(1.0);
        // The output task runs inline on the thread that calls onCompleted.
        new OutputCleanupTask(request, doneCallback, outputFile, errorCallback, 0).run();
    }

    @Override
    public void onError(transcoding.MediaComposition composition, transcoding.ExportSummary result,
            transcoding.ExportFailure error) {
        finished.set(true);
        // The output is discarded before the error callback runs.
        RequestRecord.discardOutput(request, outputFile);
        errorCallback.b(error);
    }
}
