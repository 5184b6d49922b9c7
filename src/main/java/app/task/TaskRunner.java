/*
 * Runs one of thirty small deferred jobs, chosen by an integer code, so a single Runnable type can
 * be handed to handlers, executors and listeners for many unrelated targets. The constructor
 * stores the code and the target. run() switches on the code and casts the target to the type that
 * branch expects, so a mismatched pair fails with a ClassCastException only when run. Most
 * branches make one call or a guarded state change. The longer ones build emoji font metadata,
 * start an audio MediaCodec, drain a webview instance registry and tear down a GL renderer's EGL
 * state.
 */
package app.task;

import app.task2.PendingRequest;
import app.task2.Action;
import app.task2.ScheduledTask;
import app.task2.Pending;
import app.task2.Holder;
import app.task2.Worker;

import app.dispatch.Stack;
import app.dispatch.Slot;
import app.dispatch.Cell;
import app.dispatch.Session;

import app.dispatch.MultiTaskRunnable;

import app.encoder.EncoderConfig;

import app.sync.SyncClient;
import app.schedulers.SerialScheduler;

import app.emoji.FontMetadataLoader;
import app.emoji.MetadataCallback;

import app.fonts.FontResult;
import app.typeface.TypefaceFactory;

import app.util.FileMapper;
import app.util.TraceUtil;

import app.messaging.AutoInit;
import app.messaging.Resource;
import app.messaging.TaskKey;

import app.common.BitmapTools;

import app.concurrent.ResultSetter;
import app.concurrent.SettableTask;

import app.device.DeviceController;
import app.device.StateCallback;

import app.webview.callbacks.InstanceManagerApi;
import app.webview.callbacks.Registry;
import app.webview.callbacks.Reference;
import app.webview.callbacks.ReplyHandler;

import app.bridge.ApiHolder;

import app.channel.ChannelCodec;
import app.channel.ReplyCallback;

import app.plugin.PendingCall;

import app.transcode.Transcoder;
import app.anim.Progress;

import app.stream.StreamEntry;
import app.stream.StreamHandle;
import app.stream.StreamMap;
import app.stream.StreamWorker;

import app.overlay.OverlayMap;
import app.overlay.OverlayWorker;

import app.owner.StreamOwner;

import app.work.OperationRunner;
import app.work.ReceiverRegistration;

import app.audio.AudioEncoder;
import app.audio.EncoderCallback;
import app.mux.MuxerTrack;

import app.quirks.DeviceQuirks;
import app.recording.RecordingSession;

import app.record.OutputHandler;
import app.record.SetupRetry;
import app.record.StopHandler;
import app.record.VideoRecorder;

import app.camera.render.GlRenderer;
import app.camera.render.FilterRenderer;
import app.camera.render.EglState;
import app.camera.render.BeautyFrameProcessor;

import app.network.ConnectivityReceiver;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Trace;

import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;

import com.google.android.gms.internal.mlkit_vision_face_bundled.Z_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.MetadataListReader;
import com.google.firebase.messaging.FirebaseMessaging;

import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import org.webrtc.GlTextureFrameBuffer;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 28, including negatives, takes the
     * default connectivity branch.
     */
    public final int taskId;
    /**
     * Object the chosen branch works on; its runtime type must match the cast used for that
     * taskId.
     */
    public final Object target;

    public TaskRunner(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    public TaskRunner(int taskId, Object target, Object extra) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Used by code 9: fetches a font, builds a Typeface and a metadata repository from the mapped
     * font file, and reports success or any failure to the loader's callback, calling cleanUp on
     * both paths.
     */
    private final void loadEmojiMetadata() {
        FontMetadataLoader loader = (FontMetadataLoader) this.target;
        // If the callback is already null under the lock, nothing is fetched and cleanUp is not
        // called.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontResult fontResult = loader.retrieveFontResult();
            int resultCode = fontResult.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any non-zero result code, including 2, throws here, and the outer catch turns it
            // into onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            Resource metadata;
            try {
                // Each beginSection is paired with one endSection on both the normal and the
                // throwing path. Each inner catch ends its own section and rethrows to the next,
                // so nested trace sections stay balanced.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontResult[] fontResults = new FontResult[]{fontResult};
                Trace.beginSection(TraceUtil.sectionName("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    // The one-element array asks the factory for a typeface built from this single
                    // font result, with style 0.
                    typeface = TypefaceFactory.impl.createFromFontResults(context, fontResults, 0);
                } catch (Throwable th) {
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                // Maps the font file behind fontResult.uri; a null buffer or a null typeface is
                // treated as a failure.
                MappedByteBuffer buffer = FileMapper.mmap(loader.context, fontResult.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    // The metadata pairs the typeface with the list parsed from the mapped buffer.
                    metadata = new Resource(typeface, MetadataListReader.read(buffer));
                } catch (Throwable th2) {
                    Trace.endSection();
                    throw th2;
                }
                Trace.endSection();
            } catch (Throwable th3) {
                Trace.endSection();
                throw th3;
            }
            Trace.endSection();
            // The callback is read again under the lock and notified only if it is still non-null;
            // otherwise the result is dropped.
            synchronized (loader.lock) {
                MetadataCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            loader.cleanUp();
        } catch (Throwable th4) {
            synchronized (loader.lock) {
                MetadataCallback failedCallback = loader.callback;
                if (failedCallback != null) {
                    failedCallback.onFailed(th4);
                }
            }
            loader.cleanUp();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaCodec mediaCodec;
        int i = this.taskId;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Completes the pending result with null once and clears the reference, so a
                // second run does nothing.
                TaskState taskState = (TaskState) obj;
                ResultSetter cancellable = taskState.cancellable;
                if (cancellable != null) {
                    cancellable.set(null);
                    taskState.cancellable = null;
                    return;
                }
                return;
            case 1:
                // Under the task lock, clears the scheduled marker and runs any queued pending
                // item; with nothing pending, only the marker is cleared.
                ScheduledTask scheduledTask = (ScheduledTask) obj;
                synchronized (scheduledTask.lock) {
                    scheduledTask.scheduled = null;
                    Pending pending = scheduledTask.pending;
                    if (pending != null) {
                        scheduledTask.pending = null;
                        scheduledTask.execute(pending);
                        return;
                    }
                    return;
                }
            case 2:
                ((Worker) obj).process();
                return;
            case 3:
                // Pauses the session's slot only if the stack exists and the slot is neither
                // stopped nor already paused. paused is set before suspend and flush, so a
                // repeated run skips this block.
                Holder holder = (Holder) obj;
                Stack stack = (Stack) ((Session) holder.owner).stack;
                if (stack != null) {
                    Slot slot = stack.slot;
                    Cell cell = slot.cell;
                    Z_2.a();
                    if (slot.stopped || slot.paused) {
                        return;
                    }
                    slot.paused = true;
                    cell.suspend();
                    cell.flush();
                    return;
                }
                return;
            case 4:
                // Closes the controller only when its state is 4; any other state leaves it
                // untouched.
                StateCallback stateCallback = (StateCallback) obj;
                DeviceController controller = stateCallback.controller;
                if (controller.state == 4) {
                    controller.close(false);
                    return;
                }
                return;
            case 5:
                // Reopens the controller held in the Kotlin ObjectRef only when its state is 9.
                Ref.ObjectRef ref = (Ref.ObjectRef) obj;
                if (((DeviceController) ref.element).state == 9) {
                    ((DeviceController) ref.element).reopen();
                    return;
                }
                return;
            case 6:
                ((SettableTask) obj).cancel(true);
                return;
            case 7:
                SyncClient syncClient = (SyncClient) obj;
                ((SerialScheduler) syncClient.scheduler).post(new Action(syncClient, 17));
                return;
            case 8:
                // Sets the calling thread's priority to -16 before running the wrapped Runnable,
                // and the priority is not restored afterwards.
                android.os.Process.setThreadPriority(-16);
                ((Runnable) obj).run();
                return;
            case 9:
                loadEmojiMetadata();
                return;
            case 10:
                // Drains the reference queue. For each reference still mapped to an identifier, it
                // drops the instance and retained entries and sends removeStrongReference with
                // that identifier. When the queue is empty, the cleanup runnable is re-posted
                // after cleanupDelay, so draining repeats until the registry is closed.
                Registry registry = (Registry) obj;
                if (registry.closed) {
                    return;
                }
                while (true) {
                    Reference reference = (Reference) registry.queue.poll();
                    if (reference == null) {
                        registry.handler.postDelayed(registry.cleanupRunnable, registry.cleanupDelay);
                        return;
                    }
                    HashMap hashMap = registry.weakIdentifiers;
                    Long identifier = (Long) hashMap.remove(reference);
                    // A reference with no identifier was already removed and is skipped without
                    // sending a message.
                    if (identifier != null) {
                        registry.instancesById.remove(identifier);
                        registry.retainedById.remove(identifier);
                        ApiHolder apiHolder = registry.api;
                        long longValue = identifier;
                        InstanceManagerApi instanceManagerApi = (InstanceManagerApi) apiHolder.api;
                        // The reply to each removal message goes to a ReplyHandler for that
                        // identifier, wrapped in an Action with code 20.
                        ReplyHandler replyHandler = new ReplyHandler(longValue, 0);
                        new Resource(instanceManagerApi.messenger,
                                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                (ChannelCodec) InstanceManagerApi.codecProvider.get(), null)
                                .send(CollectionsKt.listOf(identifier), new Action(replyHandler, 20));
                    }
                }
            case 11:
                ((Transcoder) obj).finish();
                return;
            case 12:
                ((Progress) obj).setValue(0.0d);
                return;
            case 13:
                // Delivers the stored value to the result callback only if one is set.
                PendingCall pendingCall = (PendingCall) obj;
                ReplyCallback result = pendingCall.result;
                if (result != null) {
                    result.success(pendingCall.value);
                    return;
                }
                return;
            case 14:
                ((StreamHandle) obj).close();
                return;
            case 15:
                // The stop flag is set before update() so that this update already sees the stop
                // request.
                StreamWorker streamWorker = (StreamWorker) obj;
                streamWorker.stopRequested = true;
                streamWorker.update();
                return;
            case 16:
                // Disposes every entry in the owner's stream map without removing the entries; a
                // null map does nothing.
                AbstractMap streams = (StreamMap) ((StreamOwner) obj).streams;
                if (streams != null) {
                    for (StreamEntry entry : (Collection<StreamEntry>) streams.values()) {
                        entry.dispose();
                    }
                    return;
                }
                return;
            case 17:
                ((OperationRunner) obj).perform(null);
                return;
            case 18:
                // Same pattern as code 15: the stop flag is set first, so the update sees it.
                OverlayWorker overlayWorker = (OverlayWorker) obj;
                overlayWorker.stopRequested = true;
                overlayWorker.update();
                return;
            case 19:
                // Same as code 16, but for the session's overlay map.
                AbstractMap overlays = (OverlayMap) ((Session) obj).overlays;
                if (overlays != null) {
                    for (StreamEntry overlayEntry : (Collection<StreamEntry>) overlays.values()) {
                        overlayEntry.dispose();
                    }
                    return;
                }
                return;
            case 20:
                // The target is a map entry whose key carries the auto-init state; sync is started
                // only when auto-init is enabled.
                AutoInit autoInit = ((TaskKey) ((Map.Entry) obj).getKey()).task;
                if (autoInit.isEnabled()) {
                    ((FirebaseMessaging) autoInit.messaging).startSyncIfNecessary();
                }
                return;
            case 21:
                // Computes bytesPerMicrosecond for 16-bit samples from the format, then creates,
                // configures and starts the codec and adds a muxer track. For example, 44100 Hz
                // stereo gives 2 * 44100 * 2 = 176400 bytes per second, which is 0.1764 bytes per
                // microsecond.
                AudioEncoder audioEncoder = (AudioEncoder) obj;
                MediaFormat mediaFormat = audioEncoder.format;
                float bytesPerSample = 16 / 8.0f;
                float bytesPerSecond = bytesPerSample * mediaFormat.getInteger("sample-rate") * mediaFormat.getInteger("channel-count");
                audioEncoder.bytesPerMicrosecond = bytesPerSecond * 1.0E-6f;
                mediaCodec = null;
                try {
                    mediaCodec = MediaCodec.createByCodecName(audioEncoder.codecName);
                    // Codec callbacks are delivered on the encoder's own looper.
                    mediaCodec.setCallback(new EncoderCallback(audioEncoder), new Handler(audioEncoder.getLooper()));
                    // Flag 1 configures the codec as an encoder, with no surface and no crypto.
                    mediaCodec.configure(mediaFormat, null, null, 1);
                    mediaCodec.start();
                    MuxerTrack track = audioEncoder.muxer.addTrack(audioEncoder.settings.trackFormat);
                    // The codec and track are stored only after start and addTrack succeed, so a
                    // failure leaves these fields as they were.
                    audioEncoder.codec = mediaCodec;
                    audioEncoder.track = track;
                    return;
                } catch (Exception e) {
                    // On failure, a created codec is released before the error is reported;
                    // mediaCodec is still null if creation itself threw.
                    if (mediaCodec != null) {
                        mediaCodec.release();
                    }
                    audioEncoder.onError(e);
                    return;
                }
            case 22:
                // Runs after the source stayed streaming past the 1000 ms wait. The encoder
                // surface is deactivated only on devices with
                // DeactivateEncoderSurfaceBeforeStopEncoderQuirk.
                RecordingSession recordingSession = (RecordingSession) obj;
                com.google.android.gms.internal.mlkit_vision_face_bundled.F_2.a("Recorder",
                        "The source didn't become non-streaming before timeout. Waited 1000ms");
                if (DeviceQuirks.instance.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk.class) != null) {
                    VideoRecorder.deactivateSurface(recordingSession);
                    return;
                }
                return;
            case 23:
                SetupRetry setupRetry = (SetupRetry) ((BitmapTools) obj).payload;
                // A cancelled retry stops here. Otherwise, once the recorder's pending future
                // completes, a MultiTaskRunnable with code 18 runs on the recorder's executor with
                // the same request and encoder config.
                if (setupRetry.cancelled) {
                    return;
                }
                com.google.android.gms.internal.mlkit_vision_face_bundled.F_2.a("Recorder",
                        "Retry setupVideo #" + setupRetry.attempt);
                PendingRequest request = setupRetry.request;
                EncoderConfig encoderConfig = setupRetry.encoderConfig;
                VideoRecorder videoRecorder = setupRetry.recorder;
                videoRecorder.pendingFuture().addListener(new MultiTaskRunnable(setupRetry, request, encoderConfig, 18), videoRecorder.executor);
                return;
            case 24:
                ((OutputHandler) obj).update();
                return;
            case 25:
                StopHandler stopHandler = (StopHandler) obj;
                // Completes the stop with a null result.
                stopHandler.completer.set(null);
                return;
            case 26:
                // Tears down in order: closes and forgets every registered surface, deletes the GL
                // program, destroys the cached EGL surfaces, then the context, then terminates the
                // display, and finally quits the thread. The surfaces go first because they are
                // destroyed against that display.
                GlRenderer glRenderer = (GlRenderer) obj;
                Set keySet = glRenderer.surfaces.keySet();
                Iterator iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    ((StreamHandle) iterator.next()).close();
                }
                glRenderer.surfaces.clear();
                FilterRenderer filterRenderer = glRenderer.filterRenderer;
                int program = filterRenderer.program;
                // Program 0 means none is loaded; resetting the field to 0 keeps a second teardown
                // from deleting it again.
                if (program != 0) {
                    GLES20.glDeleteProgram(program);
                    filterRenderer.program = 0;
                }
                EglState eglState = glRenderer.eglHelper;
                LinkedHashMap surfaces = eglState.cache;
                for (EGLSurface eglSurface : (Collection<EGLSurface>) surfaces.values()) {
                    EGL14.eglDestroySurface(eglState.display, eglSurface);
                }
                surfaces.clear();
                // Each EGL handle is reset to its EGL_NO_ value after release, so a repeated
                // teardown skips it.
                if (!Objects.equals(eglState.context, EGL14.EGL_NO_CONTEXT)) {
                    EGL14.eglDestroyContext(eglState.display, eglState.context);
                    EGLContext noContext = EGL14.EGL_NO_CONTEXT;
                    eglState.context = noContext;
                }
                if (!Objects.equals(eglState.display, EGL14.EGL_NO_DISPLAY)) {
                    EGL14.eglTerminate(eglState.display);
                    EGLDisplay noDisplay = EGL14.EGL_NO_DISPLAY;
                    eglState.display = noDisplay;
                }
                // quitSafely lets messages that are already due finish before the looper stops.
                glRenderer.thread.quitSafely();
                return;
            case 27:
                GlTextureFrameBuffer frameBuffer = (GlTextureFrameBuffer) obj;
                // Removes the buffer from the static in-use set while holding that set's own
                // monitor.
                Set<GlTextureFrameBuffer> set = BeautyFrameProcessor.inUse;
                synchronized (set) {
                    set.remove(frameBuffer);
                }
                return;
            case 28:
                // Unregisters the connectivity receiver from the context stored with it.
                ReceiverRegistration registration = (ReceiverRegistration) obj;
                ((Context) registration.context).unregisterReceiver((ConnectivityReceiver) registration.receiver);
                return;
            default:
                // Every code outside 0 to 28 lands here: if the receiver's state is active, the
                // owner's target is updated with 3 and false; otherwise nothing happens.
                ConnectivityReceiver connectivityReceiver = (ConnectivityReceiver) obj;
                if (connectivityReceiver.state.active) {
                    connectivityReceiver.owner.target.update(3, false);
                    return;
                }
                return;
        }
    }
}
