/*
 * Runs one of two export jobs on a worker thread. Kind 0 hands a request and its callbacks to a
 * PendingTask; if that call throws, it posts the error so errorCallback runs on the handler's
 * thread. Kind 1 transcodes an input file to an audio output file and signals a CountDownLatch
 * when done. It records any failure in a shared AtomicReference and publishes a cancel handle so a
 * concurrent cancel can reach the running transcoder. Both kinds share the fields but store
 * different types in them, so each constructor fixes kind and the casts in run() must match it.
 */
package app.audio.wav;

import mediacommon.MediaEntry;
import mediacommon.MediaEntryBuilder;
import mediacommon.MimeTypeUtil;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.media.ResultCallback;
import app.storage.PendingTask;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;

import exporting.ExportRequest;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import transcoding.EditedEntry;
import transcoding.EditedEntryBuilder;
import transcoding.Transcoder;
import transcoding.TranscoderBuilder;

public final class ExportTask implements Runnable {
    // 0: hands the request to the task; otherwise: transcodes a file to audio
    public final int kind;
    public final PendingTask task;
    /**
     * Holds an ExportRequest for kind 0 and a CountDownLatch for kind 1. The last three Object
     * fields likewise switch between callbacks and the output file, input file and error
     * reference.
     */
    public final Object requestOrLatch;
    public final AtomicBoolean cancelled;
    public final AtomicReference handleRef;
    public final Handler handler;
    public final Object firstCallbackOrOutputFile;
    public final Object secondCallbackOrInputFile;
    public final Object errorCallbackOrErrorRef;

    public ExportTask(PendingTask pendingTask, ExportRequest request, AtomicBoolean cancelled, AtomicReference handleRef, Handler handler, ResultCallback firstCallback, ResultCallback secondCallback, ResultCallback errorCallback) {
        this.kind = 0;
        this.task = pendingTask;
        this.requestOrLatch = request;
        this.cancelled = cancelled;
        this.handleRef = handleRef;
        this.handler = handler;
        this.firstCallbackOrOutputFile = firstCallback;
        this.secondCallbackOrInputFile = secondCallback;
        this.errorCallbackOrErrorRef = errorCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ExportRequest request = (ExportRequest) this.requestOrLatch;
                ResultCallback firstCallback = (ResultCallback) this.firstCallbackOrOutputFile;
                ResultCallback secondCallback = (ResultCallback) this.secondCallbackOrInputFile;
                ResultCallback errorCallback = (ResultCallback) this.errorCallbackOrErrorRef;
                try {
                    this.task.transcode(request, this.cancelled, this.handleRef, this.handler, firstCallback, secondCallback, errorCallback);
                    return;
                } catch (Throwable e) {
                    // Catching Throwable rather than only Exception lets errors reach
                    // errorCallback too. The error is posted instead of sent directly so the
                    // callback runs on the handler's thread.
                    this.handler.post(new ErrorReporter(errorCallback, e, 1));
                    return;
                }
            default:
                CountDownLatch latch = (CountDownLatch) this.requestOrLatch;
                File outputFile = (File) this.firstCallbackOrOutputFile;
                File inputFile = (File) this.secondCallbackOrInputFile;
                AtomicReference errorRef = (AtomicReference) this.errorCallbackOrErrorRef;
                // A cancel seen before any work counts the latch down and returns, so the waiter
                // is released with nothing placed in errorRef.
                if (this.cancelled.get()) {
                    latch.countDown();
                    return;
                }
                try {
                    // Any existing output is removed first so the transcoder writes a new file at
                    // that path.
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    Uri fromFile = Uri.fromFile(inputFile);
                    MediaEntryBuilder entryBuilder = new MediaEntryBuilder();
                    entryBuilder.uri = fromFile;
                    MediaEntry entry = entryBuilder.build();
                    EditedEntryBuilder editedBuilder = new EditedEntryBuilder(entry);
                    editedBuilder.audioOnly = true;
                    EditedEntry editedEntry = new EditedEntry(editedBuilder);
                    TranscoderBuilder transcoderBuilder = new TranscoderBuilder((Context) this.task.context);
                    String mimeType = MimeTypeUtil.normalize("audio/mp4a-latm");
                    A7_2.h(MimeTypeUtil.isAudio(mimeType), "Not an audio MIME type: %s", mimeType);
                    transcoderBuilder.audioMimeType = mimeType;
                    // The listener counts the latch down when the transcoder completes or fails,
                    // so the success path below returns without touching the latch itself.
                    CompositionListener compositionListener = new CompositionListener(latch, errorRef);
                    transcoderBuilder.listeners.add(compositionListener);
                    Transcoder transcoder = transcoderBuilder.build();
                    // The cancel handle is published before start() so a cancel that arrives
                    // during transcoding can reach this transcoder; one that came before it found
                    // no handle, so the flag is checked again.
                    this.handleRef.set(new CancelHandle(0, this.handler, transcoder));
                    if (this.cancelled.get()) {
                        latch.countDown();
                        return;
                    }
                    // start() is given the absolute output path; from here on, completion and
                    // failure are reported only through the listener.
                    transcoder.start(editedEntry, outputFile.getAbsolutePath());
                    return;
                } catch (Exception e2) {
                    // Failures while building or starting the transcoder are stored and the latch
                    // released. Every exit of this kind therefore counts the latch down once,
                    // either here, on a cancel, or through the listener.
                    errorRef.set(e2);
                    latch.countDown();
                    return;
                }
        }
    }

    public ExportTask(AtomicBoolean cancelled, CountDownLatch latch, File outputFile, File inputFile, PendingTask task, AtomicReference handleRef, AtomicReference errorRef, Handler handler) {
        this.kind = 1;
        this.cancelled = cancelled;
        this.requestOrLatch = latch;
        this.firstCallbackOrOutputFile = outputFile;
        this.secondCallbackOrInputFile = inputFile;
        this.task = task;
        this.handleRef = handleRef;
        this.errorCallbackOrErrorRef = errorRef;
        this.handler = handler;
    }
}
