/*
 * Cancels an extraction from any thread: it sets the shared cancelled and stopped flags at once,
 * then posts a MultiTaskRunnable carrying the session reference, request and output file to the
 * handler.
 */
package app.audio.wav;

import android.os.Handler;

import app.dispatch.MultiTaskRunnable;

import transcode.CancelHandle;
import transcode.MediaTranscodeRequest;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class CancelListener implements CancelHandle {

    public final AtomicBoolean cancelled;

    public final AtomicBoolean stopped;

    public final Handler handler;

    public final AtomicReference sessionRef;

    public final MediaTranscodeRequest request;

    public final File outputFile;

    public CancelListener(AtomicBoolean cancelled, AtomicBoolean stopped, Handler handler, AtomicReference sessionRef, MediaTranscodeRequest request, File outputFile) {
        this.cancelled = cancelled;
        this.stopped = stopped;
        this.handler = handler;
        this.sessionRef = sessionRef;
        this.request = request;
        this.outputFile = outputFile;
    }

    @Override
    public final void cancel() {
        // The flags are set before the post, so a step that checks cancelled, like the extraction
        // step in AudioExtractTask, sees the cancel at its next check even before the posted task
        // runs.
        this.cancelled.set(true);
        this.stopped.set(true);
        MultiTaskRunnable task = new MultiTaskRunnable(this.sessionRef, this.request, this.outputFile, 7);
        this.handler.post(task);
    }
}
