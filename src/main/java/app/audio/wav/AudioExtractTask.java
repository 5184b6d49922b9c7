/*
 * Extracts the audio track of request.inputPath into outputFile in two steps, chosen by kind and
 * both meant to run through handler. The kind-1 step, built by the first constructor, probes the
 * input with MediaExtractor and, when an audio track exists, posts a kind-0 step built by the
 * second constructor. The kind-0 step builds an edited item carrying the optional clip bounds and
 * request.speed, configures a D0_2 with the audio/mp4a-latm MIME type and an ExtractListener,
 * publishes the resulting F0_2 in sessionRef and calls its g with the output path. cancelled,
 * finished and sessionRef are atomics, so they can be set and read from other threads while the
 * steps run.
 */
package app.audio.wav;

import app.media.RequestRecord;

import kotlin.collections.CollectionsKt;
import transcode.MediaTranscodeRequest;

import T0.A_2;
import T0.B_2;
import T0.C_2;
import T0.K_2;
import T0.S_2;

import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import l2.D0_2;
import l2.D_2;
import l2.E_2;
import l2.F0_2;
import l2.J_2;
import l2.o0_2;

public final class AudioExtractTask implements Runnable {

    /**
     * 1 for the probe step built by the first constructor, 0 for the extraction step built by the
     * second; run treats every value other than 0 as the probe step.
     */
    public final int kind;

    public final MediaTranscodeRequest request;

    public final RequestRecord manager;

    public final Handler handler;

    public final Z6.l_2 progressCallback;

    public final AtomicBoolean cancelled;

    public final AtomicReference sessionRef;

    public final File outputFile;

    public final Z6.l_2 errorCallback;

    public final AtomicBoolean finished;

    public final Z6.l_2 doneCallback;

    /**
     * Builds the probe step. Its progressCallback field is where probe failures go, and it later
     * becomes the errorCallback of the extraction step, as the post at the end of run shows.
     */
    public AudioExtractTask(MediaTranscodeRequest request, RequestRecord manager, Handler handler, Z6.l_2 progressCallback, AtomicBoolean cancelled, AtomicReference sessionRef, File outputFile, Z6.l_2 errorCallback, AtomicBoolean finished, Z6.l_2 doneCallback) {
        this.kind = 1;
        this.request = request;
        this.manager = manager;
        this.handler = handler;
        this.progressCallback = progressCallback;
        this.cancelled = cancelled;
        this.sessionRef = sessionRef;
        this.outputFile = outputFile;
        this.errorCallback = errorCallback;
        this.finished = finished;
        this.doneCallback = doneCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A cancel before the extraction step starts returns silently: no callback runs
                // and no output file is touched.
                if (this.cancelled.get()) {
                    return;
                }
                AtomicBoolean cancelledFlag = this.cancelled;
                MediaTranscodeRequest request = this.request;
                RequestRecord manager = this.manager;
                AtomicReference sessionRef = this.sessionRef;
                File outputFile = this.outputFile;
                Z6.l_2 progressCallback = this.progressCallback;
                Handler handler = this.handler;
                Z6.l_2 errorCallback = this.errorCallback;
                AtomicBoolean finishedFlag = this.finished;
                Z6.l_2 doneCallback = this.doneCallback;
                try {
                    A_2 itemBuilder = new A_2();
                    Uri uri = Uri.fromFile(new File(request.inputPath));
                    itemBuilder.b = uri;
                    Number startMs = request.startMs;
                    Number endMs = request.endMs;
                    // Clip bounds are applied only when at least one is given, and each
                    // independently, so startMs 1500 with endMs null passes only 1500 to b and
                    // leaves the end open.
                    if (startMs != null || endMs != null) {
                        B_2 clipBuilder = new B_2();
                        if (startMs != null) {
                            clipBuilder.b(startMs.longValue());
                        }
                        if (endMs != null) {
                            clipBuilder.a(endMs.longValue());
                        }
                        itemBuilder.d = new C_2(clipBuilder).a();
                    }
                    U0.t_2 speedProcessor = new U0.t_2();
                    speedProcessor.j(request.speed);
                    K_2 mediaItem = itemBuilder.a();
                    D_2 editedBuilder = new D_2(mediaItem);
                    editedBuilder.c = true;
                    editedBuilder.f = new J_2(CollectionsKt.listOf(speedProcessor), CollectionsKt.emptyList());
                    E_2 editedItem = new E_2(editedBuilder);
                    D0_2 transcoderBuilder = new D0_2(manager.context);
                    String audioMimeType = S_2.n("audio/mp4a-latm");
                    A7_2.h(S_2.i(audioMimeType), "Not an audio MIME type: %s", audioMimeType);
                    transcoderBuilder.b = audioMimeType;
                    ExtractListener listener = new ExtractListener(finishedFlag, progressCallback, request, doneCallback, outputFile, errorCallback);
                    transcoderBuilder.j.a(listener);
                    F0_2 transcoder = transcoderBuilder.a();
                    // Published before the second cancel check, so any other thread reading
                    // sessionRef sees this object from here on.
                    sessionRef.set(transcoder);
                    // Catches a cancel that arrived while the builders ran: b is called on the new
                    // object and the output is discarded, again with no callback.
                    if (cancelledFlag.get()) {
                        transcoder.b();
                        RequestRecord.discardOutput(request, outputFile);
                        return;
                    }
                    // Clears a leftover file at the path before writing; the result of delete is
                    // ignored.
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    progressCallback.b(0.0);
                    transcoder.g(editedItem, outputFile.getAbsolutePath());
                    o0_2 progressHolder = new o0_2();
                    // ExtractProgressTask is posted only after g returns, with the same finished
                    // flag the listener received and the same handler it can post to.
                    handler.post(new ExtractProgressTask(finishedFlag, transcoder, progressHolder, progressCallback, handler, 0));
                    return;
                } catch (Exception error) {
                    a3.a_2.c("ExtractAudio", "Error extracting audio with speed: " + error.getMessage(), error);
                    RequestRecord.discardOutput(request, outputFile);
                    errorCallback.b(error);
                    return;
                }
            default:
                MediaTranscodeRequest request2 = this.request;
                RequestRecord manager2 = this.manager;
                Handler handler2 = this.handler;
                Z6.l_2 progressCallback2 = this.progressCallback;
                AtomicBoolean cancelledFlag2 = this.cancelled;
                AtomicReference sessionRef2 = this.sessionRef;
                File outputFile2 = this.outputFile;
                Z6.l_2 errorCallback2 = this.errorCallback;
                AtomicBoolean finishedFlag2 = this.finished;
                Z6.l_2 doneCallback2 = this.doneCallback;
                // Probe the source for an audio track; the extractor is released on every path.
                MediaExtractor extractorMedia = null;
                // probed stays false if setDataSource or findAudioTrack throws, so the return
                // below ends the task once the error has been posted.
                boolean probed = false;
                boolean hasAudioTrack = false;
                try {
                    extractorMedia = new MediaExtractor();
                    extractorMedia.setDataSource(request2.inputPath);
                    int trackIndex = RequestRecord.findAudioTrack(extractorMedia);
                    // A negative index from findAudioTrack means the input has no audio track.
                    hasAudioTrack = trackIndex >= 0;
                    probed = true;
                } catch (Exception error2) {
                    handler2.post(new ErrorCallbackTask(progressCallback2, error2, 1));
                } finally {
                    if (extractorMedia != null) {
                        try {
                            extractorMedia.release();
                        } catch (Exception ex) {
                            // A failing release is only logged and does not undo a probe that
                            // already succeeded.
                            unnamed.LogUtil.log("Error releasing probe extractor: ", ex.getMessage(), "ExtractAudio");
                        }
                    }
                }
                if (!probed) {
                    return;
                }
                if (!hasAudioTrack) {
                    // ResultTask kind 0 hands a TranscodeException to progressCallback2, the same
                    // field that receives probe errors in this kind.
                    handler2.post(new ResultTask(0, progressCallback2));
                    return;
                } else {
                    // Arguments are passed by position, so errorCallback2 fills the extraction
                    // step's progressCallback slot and progressCallback2 its errorCallback slot;
                    // that step runs later on handler's thread.
                    handler2.post(new AudioExtractTask(cancelledFlag2, request2, manager2, sessionRef2, outputFile2, errorCallback2, handler2, progressCallback2, finishedFlag2, doneCallback2));
                    return;
                }
        }
    }

    public AudioExtractTask(AtomicBoolean cancelled, MediaTranscodeRequest request, RequestRecord manager, AtomicReference sessionRef, File outputFile, Z6.l_2 progressCallback, Handler handler, Z6.l_2 errorCallback, AtomicBoolean finished, Z6.l_2 doneCallback) {
        this.kind = 0;
        this.cancelled = cancelled;
        this.request = request;
        this.manager = manager;
        this.sessionRef = sessionRef;
        this.outputFile = outputFile;
        this.progressCallback = progressCallback;
        this.handler = handler;
        this.errorCallback = errorCallback;
        this.finished = finished;
        this.doneCallback = doneCallback;
    }
}
