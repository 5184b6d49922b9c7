/*
 * Receives the transcoder's completion or error and turns it into a single call on the success or
 * error callback. Both paths first set the shared cancelled flag, which ProgressPoller checks on
 * each tick. Both then release the ExportSession, and they delete the output file only when it was
 * a cache file, meaning settings had no outputPath.
 */
package app.video.export;

import app.media.ProgressCallback;
import app.media.ResultCallback;
import app.media.composition.ExportSession;
import config.ExportSettings;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import transformer.Composition;
import transformer.TranscodeException;
import transformer.TranscodeListener;
import transformer.TranscodeResult;

// Delivers the outcome of an export and releases its resources
public final class ExportListener implements TranscodeListener {

    public final AtomicBoolean cancelled;
    public final ProgressCallback progressCallback;
    public final ExportSettings settings;
    public final ResultCallback successCallback;
    public final File outputFile;
    public final ResultCallback errorCallback;
    public final ExportSession session;

    public ExportListener(AtomicBoolean cancelled, ProgressCallback progressCallback, ExportSettings settings, ResultCallback successCallback, File outputFile, ResultCallback errorCallback, ExportSession session){
        this.cancelled = cancelled;
        this.progressCallback = progressCallback;
        this.settings = settings;
        this.successCallback = successCallback;
        this.outputFile = outputFile;
        this.errorCallback = errorCallback;
        this.session = session;
    }

    @Override public void onCompleted(Composition composition, TranscodeResult result){
        String outputPath = settings.outputPath;
        Intrinsics.checkNotNullParameter(composition, "composition");
        // Stop progress polling
        cancelled.set(true);
        // ProgressPoller caps its own values at 0.99, so 1.0 is only ever reported here, after
        // polling has been told to stop.
        progressCallback.invoke( 1.0);
        try {
            ResultCallback callbackSuccess = successCallback;
            // A caller-given path keeps the file; a cache file is delivered as its contents
            if (outputPath != null) {
                callbackSuccess.invoke( null);
            } else {
                // readBytes has to run before the finally block deletes the cache file. If it
                // throws, the error callback gets the exception instead of the success callback.
                callbackSuccess.invoke(FilesKt.readBytes(outputFile));
            }
        } catch(Exception error) {
            errorCallback.invoke( error);
        } finally {
            // This runs whether delivery succeeded or failed, so each completion releases the
            // session exactly once.
            session.release();
            if (outputPath == null) {
                outputFile.delete();
            }
        }
    }

    @Override public void onError(Composition composition, TranscodeResult result, TranscodeException exception) {
        Intrinsics.checkNotNullParameter(composition, "composition");
        // Stop progress polling
        cancelled.set(true);
        // Cleanup happens before errorCallback runs, so the callback finds any cache file already
        // deleted. A caller-given outputPath is left in place.
        session.release();
            if (settings.outputPath == null) {
                outputFile.delete();
            }
        errorCallback.invoke(exception);
    }
}
