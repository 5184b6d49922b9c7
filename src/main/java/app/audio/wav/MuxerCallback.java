/*
 * Value callback with two uses chosen by kind. Kind 0 ignores its argument, starts an
 * ExportStarter on a new thread and returns Unit. Any other kind receives a video MediaFormat,
 * adds tracks to a shared MediaMuxer, starts it and returns the video track index. It uses two
 * Kotlin Ref holders to report whether the muxer started and where the other track went.
 */
package app.audio.wav;

import functions.ValueCallback;

import app.media.composition.TrackFormat;

import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;

import app.media.ResultCallback;
import app.storage.PendingTask;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import runtime.TransformerHolder;

import exporting.ExportRequest;
import workers.ExportStarter;

public final class MuxerCallback implements ValueCallback {
    public final int kind;
    public final Object taskOrHolder;
    public final Object requestOrMuxer;
    public final Object handlerOrStartedFlag;
    public final Object callbackOrTrackIndex;

    public MuxerCallback(Object taskOrHolder, Object requestOrMuxer, Object handlerOrStartedFlag, Object callbackOrTrackIndex, int kind) {
        this.kind = kind;
        this.taskOrHolder = taskOrHolder;
        this.requestOrMuxer = requestOrMuxer;
        this.handlerOrStartedFlag = handlerOrStartedFlag;
        this.callbackOrTrackIndex = callbackOrTrackIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PendingTask pendingTask = (PendingTask) this.taskOrHolder;
                ExportRequest request = (ExportRequest) this.requestOrMuxer;
                Handler uiHandler = (Handler) this.handlerOrStartedFlag;
                ResultCallback callback = (ResultCallback) this.callbackOrTrackIndex;
                // The export runs off the calling thread; the caller gets Unit.INSTANCE back at
                // once.
                new Thread(new ExportStarter(pendingTask, request, uiHandler, callback, 7)).start();
                return Unit.INSTANCE;
            default:
                TransformerHolder transformerHolder = (TransformerHolder) this.taskOrHolder;
                MediaMuxer muxer = (MediaMuxer) this.requestOrMuxer;
                Ref.BooleanRef muxerStarted = (Ref.BooleanRef) this.handlerOrStartedFlag;
                Ref.IntRef trackIndexHolder = (Ref.IntRef) this.callbackOrTrackIndex;
                MediaFormat mediaFormat = (MediaFormat) obj;
                Intrinsics.checkNotNullParameter(mediaFormat, "videoFmt");
                // The holder's TrackFormat is optional. When present it is added before the video
                // track, because MediaMuxer accepts new tracks only before start().
                TrackFormat trackFormat = (TrackFormat) transformerHolder.value;
                if (trackFormat != null) {
                    // Its index goes into the shared holder; when there is no such format, the
                    // holder keeps its previous value.
                    trackIndexHolder.element = muxer.addTrack(trackFormat.format);
                }
                int videoTrackIndex = muxer.addTrack(mediaFormat);
                muxer.start();
                // Set only after start() returns; if addTrack or start throws, the flag stays
                // false.
                muxerStarted.element = true;
                return Integer.valueOf(videoTrackIndex);
        }
    }
}
