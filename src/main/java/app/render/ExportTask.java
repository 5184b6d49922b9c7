/*
 * Runnable that performs one of three export steps, chosen by the constructor used. Mode 0 starts
 * a single render, or runs only the temp-file cleanup when already cancelled. Mode 1 attaches a
 * built composition to its transcoder and hands an ExportJob to TaskRunner. Mode 2 decodes
 * stop-motion frames into cached JPEG files, builds a one-sequence MediaComposition from them and
 * posts the encoding step on the handler. The Object fields are reused with a different meaning in
 * each mode and cast back in run, so a field's meaning depends on mode and must match the
 * constructor that set it.
 */
package app.render;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import app.collections.ListBuilder;

import app.export.ExportOptions;
import app.export.ExportSettings;
import app.export.SourceFrame;

import app.media.ProgressCallback;
import app.media.ResultCallback;
import app.media.composition.CompositionResult;
import app.media.composition.ExportSession;
import app.media.effect.FramePresentation;
import app.media.image.BitmapDecoder;
import app.media.image.ImageSize;
import app.media.item.MediaEntry;
import app.media.item.MediaItemBuilder;
import app.media.transform.EditedItem;
import app.media.transform.EditedItemBuilder;
import app.media.transform.EffectsBundle;
import app.media.transform.ItemSequence;
import app.media.transform.MediaComposition;
import app.media.transform.SequenceBuilder;
import app.media.transform.Transcoder;

import app.ui.UiRunnable;

import app.util.Log2;
import app.util.ResourceCloser;
import app.util.TaskRunner;
import app.util.TransformerHolder;
import app.util.ValueCallback;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import app.video.export.ExportLauncher;
import app.video.export.TimedFile;

import app.webview.callbacks.CallbackAdapter;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ExportTask implements Runnable {
    /**
     * Set to 0, 1 or 2 by the constructors. run treats any value other than 0 and 1 as mode 2.
     */
    public final int mode;
    public final Object input;
    public final Object payload;
    public final AtomicReference result;
    public final Object callback;
    public final Object renderer;
    public final Object progressSink;
    public final AtomicBoolean cancelled;
    /**
     * Declared Serializable because it holds an AtomicReference in mode 0, an AtomicBoolean in
     * mode 1 and a File in mode 2.
     */
    public final Serializable outputs;
    public final Object onSuccess;
    public final Object listener;
    public final Handler handler;
    public final Object onError;

    /**
     * Mode 0. The cleanup action is stored in input, the progress mapper in payload, the export
     * options in listener and the resource closer in progressSink. The two result callbacks go to
     * onSuccess and onError.
     */
    public ExportTask(AtomicBoolean cancelled, TempFileCleanupAction cleanupAction, VideoRenderer videoRenderer, ExportOptions exportOptions, AffineDoubleConsumer progressMapper, Handler handler, AtomicReference atomicReference, AtomicReference atomicReference2, ResourceCloser resourceCloser, AtomicReference atomicReference3, ResultCallback resultCallback, ResultCallback resultCallback2) {
        this.mode = 0;
        this.cancelled = cancelled;
        this.input = cleanupAction;
        this.renderer = videoRenderer;
        this.listener = exportOptions;
        this.payload = progressMapper;
        this.handler = handler;
        this.result = atomicReference;
        this.callback = atomicReference2;
        this.progressSink = resourceCloser;
        this.outputs = atomicReference3;
        this.onSuccess = resultCallback;
        this.onError = resultCallback2;
    }

    /**
     * Mode 1. callback holds the callback ExportJob uses for errors, onError holds the one it uses
     * for progress, and onSuccess holds the output file.
     */
    public ExportTask(CompositionResult compositionResult, TransformerHolder transformerHolder, AtomicReference atomicReference, ValueCallback valueCallback, VideoRenderer videoRenderer, ResourceCloser resourceCloser, AtomicBoolean atomicBoolean, AtomicBoolean atomicBoolean2, File file, ExportOptions exportOptions, Handler handler, ValueCallback valueCallback2) {
        this.mode = 1;
        this.input = compositionResult;
        this.payload = transformerHolder;
        this.result = atomicReference;
        this.callback = valueCallback;
        this.renderer = videoRenderer;
        this.progressSink = resourceCloser;
        this.cancelled = atomicBoolean;
        this.outputs = atomicBoolean2;
        this.onSuccess = file;
        this.listener = exportOptions;
        this.handler = handler;
        this.onError = valueCallback2;
    }

    /**
     * Mode 2. payload is the list that collects written frame files, and callback receives
     * preparation progress. outputs is the final output file, while progressSink, onSuccess and
     * onError are passed on unchanged to the follow-up export task.
     */
    public ExportTask(ExportSettings exportSettings, ExportLauncher exportLauncher, Handler handler, ExportSession exportSession, AtomicBoolean atomicBoolean, ArrayList arrayList, ResultCallback resultCallback, File file, AtomicReference atomicReference, ProgressCallback progressCallback, ResultCallback resultCallback2, ResultCallback resultCallback3) {
        this.mode = 2;
        this.input = exportSettings;
        this.renderer = exportLauncher;
        this.handler = handler;
        this.listener = exportSession;
        this.cancelled = atomicBoolean;
        this.payload = arrayList;
        this.callback = resultCallback;
        this.outputs = file;
        this.result = atomicReference;
        this.progressSink = progressCallback;
        this.onSuccess = resultCallback2;
        this.onError = resultCallback3;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                AtomicBoolean cancelled = this.cancelled;
                TempFileCleanupAction cleanupAction = (TempFileCleanupAction) this.input;
                VideoRenderer videoRenderer = (VideoRenderer) this.renderer;
                ExportOptions exportOptions = (ExportOptions) this.listener;
                AffineDoubleConsumer progressMapper = (AffineDoubleConsumer) this.payload;
                Handler handler = this.handler;
                AtomicReference atomicReference = this.result;
                AtomicReference atomicReference2 = (AtomicReference) this.callback;
                app.cleanup.ResourceCloser resourceCloser = (app.cleanup.ResourceCloser) this.progressSink;
                AtomicReference atomicReference3 = (AtomicReference) this.outputs;
                ResultCallback resultCallback = (ResultCallback) this.onSuccess;
                ResultCallback resultCallback2 = (ResultCallback) this.onError;
                // When cancelled before the start, only the cleanup runs and neither result
                // callback is called.
                if (cancelled.get()) {
                    cleanupAction.call();
                } else {
                    // Each result callback is wrapped together with cleanupAction in a
                    // CallbackAdapter rather than passed directly. The shared flag, handler and
                    // references go through unchanged.
                    videoRenderer.startSingle(exportOptions, progressMapper, new CallbackAdapter(3, cleanupAction, resultCallback), new CallbackAdapter(4, cleanupAction, resultCallback2), cancelled, handler, atomicReference, atomicReference2, resourceCloser, atomicReference3);
                }
                return;
            }
            case 1: {
                CompositionResult compositionResult = (CompositionResult) this.input;
                TransformerHolder transformerHolder = (TransformerHolder) this.payload;
                AtomicReference atomicReference = this.result;
                ValueCallback valueCallback = (ValueCallback) this.callback;
                VideoRenderer videoRenderer = (VideoRenderer) this.renderer;
                ResourceCloser resourceCloser = (ResourceCloser) this.progressSink;
                AtomicBoolean cancelled2 = this.cancelled;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.outputs;
                File file = (File) this.onSuccess;
                ExportOptions exportOptions = (ExportOptions) this.listener;
                Handler handler2 = this.handler;
                ValueCallback valueCallback2 = (ValueCallback) this.onError;
                // A null result means the composition was not built. The error callback receives
                // an IllegalStateException and no job is started.
                if (compositionResult != null) {
                    MediaComposition composition = compositionResult.composition;
                    List list = compositionResult.temporaryFiles;
                    Object transformerValue = transformerHolder.value;
                    // Unlike in ExportJob, this check is outside any try, so an unset transformer
                    // throws out of run instead of reaching the error callback.
                    if (transformerValue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("transformer");
                        throw null;
                    }
                    Transcoder transcoder = (Transcoder) transformerValue;
                    PathCleanupListener listener = new PathCleanupListener(videoRenderer, list);
                    // verifyThread is called before the listener list is changed. The
                    // PathCleanupListener, holding the renderer and the composition's temporary
                    // files, is registered before the job is started.
                    transcoder.verifyThread();
                    transcoder.listeners.add(listener);
                    // The temporary file list is also published through atomicReference, the same
                    // reference ExportJob receives as currentInputsRef.
                    atomicReference.set(list);

                    // The flags are shared: cancelled2 becomes ExportJob's aborted flag and
                    // atomicBoolean its finished flag, so a cancel set here is seen there and the
                    // reverse.
                    ExportJob job = new ExportJob(resourceCloser, cancelled2, atomicBoolean, videoRenderer, list, transformerHolder, composition, file, exportOptions, valueCallback, handler2, valueCallback2, atomicReference);
                    TaskRunner.execute(job);
                } else {
                    valueCallback.accept(new IllegalStateException("Failed to create composition"));
                }
                return;
            }
            default: {
                ExportSettings exportSettings = (ExportSettings) this.input;
                ExportLauncher exportLauncher = (ExportLauncher) this.renderer;
                Handler handler3 = this.handler;
                ExportSession exportSession = (ExportSession) this.listener;
                AtomicBoolean cancelled3 = this.cancelled;
                ArrayList arrayList2 = (ArrayList) this.payload;
                ResultCallback resultCallback3 = (ResultCallback) this.callback;
                File file2 = (File) this.outputs;
                AtomicReference atomicReference4 = this.result;
                ProgressCallback progressCallback = (ProgressCallback) this.progressSink;
                ResultCallback resultCallback4 = (ResultCallback) this.onSuccess;
                ResultCallback resultCallback5 = (ResultCallback) this.onError;
                try {
                    // The rate is rounded and kept at least 1, so the division below never divides
                    // by zero. For example, 29.97 becomes 30, and 0.4 rounds to 0 and is then
                    // raised to 1.
                    int rate = MathKt.roundToInt(exportSettings.frameRate);
                    if (rate < 1) {
                        rate = 1;
                    }
                    // Default per-frame duration in microseconds. At 30 fps this is 1000000 / 30 =
                    // 33333.33, which rounds to 33333.
                    double frameDurationUs = 1000000.0 / rate;
                    long durationUs = MathKt.roundToLong(frameDurationUs);

                    Integer outWidth = exportSettings.width;
                    // A missing width or height counts as 0, which triggers the fallback below.
                    int width = outWidth != null ? outWidth : 0;
                    Integer outHeight = exportSettings.height;
                    int height = outHeight != null ? outHeight : 0;

                    // Without an explicit size, fall back to the first frame's dimensions.
                    if (width <= 0 || height <= 0) {
                        // If either dimension is unset, both come from the first frame. An empty
                        // frame list makes get(0) throw, which lands in the catch below. An
                        // unreadable size gives 2 x 2.
                        SourceFrame firstFrame = (SourceFrame) exportSettings.frames.get(0);
                        ImageSize dims = BitmapDecoder.readSize(firstFrame.path);
                        width = dims != null ? dims.width : 2;
                        height = dims != null ? dims.height : 2;
                    }

                    // Each side is rounded down to even and kept at least 2. For example, 1081
                    // becomes 1080, and 1 becomes 0 and then 2.
                    if (width <= 0) {
                        width = 2;
                    }
                    int evenW = width - (width % 2);
                    int finalWidth = Math.max(2, evenW);

                    if (height <= 0) {
                        height = 2;
                    }
                    int evenH = height - (height % 2);
                    int finalHeight = Math.max(2, evenH);

                    // Frame count used as the denominator for preparation progress.
                    int total = exportSettings.frames.size();
                    ArrayList timedFiles = new ArrayList();
                    int index = 0;

                    for (Object frameObj : exportSettings.frames) {
                        int curIdx = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        SourceFrame srcFrame = (SourceFrame) frameObj;
                        // Cancellation is checked before each frame. Returning here calls neither
                        // result callback, and files already written stay listed in arrayList2.
                        if (cancelled3.get()) {
                            return;
                        }

                        // Every frame is decoded at the final even size. A null bitmap stops the
                        // whole preparation through the catch below, with the failing index in the
                        // message.
                        Bitmap bitmap = BitmapDecoder.decode(srcFrame.path, finalWidth, finalHeight, null);
                        if (bitmap == null) {
                            String msg = "Failed to decode frame " + index;
                            throw new IllegalStateException(msg);
                        }

                        File cacheDir = exportLauncher.context.getCacheDir();
                        long now = System.currentTimeMillis();
                        // The timestamp plus the index keep each cache file name distinct within
                        // one run, for example stopmotion_frame_<millis>_3.jpg.
                        String fileName = "stopmotion_frame_" + now + "_" + index + ".jpg";
                        File frameFile = new File(cacheDir, fileName);

                        FileOutputStream fos = new FileOutputStream(frameFile);
                        try {
                            // JPEG at quality 95.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                        } catch (Throwable e2) {
                            // Close the stream without hiding the original failure.
                            CloseableKt.closeFinally(fos, e2);
                            throw e2;
                        }
                        fos.close();

                        bitmap.recycle();

                        // Each add happens under the list's own lock, so other code that
                        // synchronizes on the same list sees every file once it has been written.
                        synchronized (arrayList2) {
                            arrayList2.add(frameFile);
                        }

                        Long frameDur = srcFrame.durationMs;
                        // A per-frame duration is given in ms and stored in µs, like the rate-based
                        // default.
                        long dur = frameDur != null ? frameDur * 1000L : durationUs;
                        TimedFile tFile = new TimedFile(frameFile, dur);
                        timedFiles.add(tFile);

                        // Preparation fills the first 20% of progress. Frame 3 of 10 reports 3 /
                        // 10 * 0.2 = 0.06, and the last frame reports 0.2.
                        resultCallback3.accept(((double) curIdx / (double) total) * 0.2);
                        index = curIdx;
                    }

                    // Fit mode strings map to presentation codes: "stretch" to 2, "cover" to 1 and
                    // anything else to 0. A null fitMode throws and is handled by the catch.
                    String fitMode = exportSettings.fitMode;
                    FramePresentation presentation = FramePresentation.create(finalWidth, finalHeight,
                            fitMode.equals("stretch") ? 2 : fitMode.equals("cover") ? 1 : 0);
                    // A single EffectsBundle with an empty first list and the one presentation is
                    // shared by every item, so all frames are laid out at the same output size.
                    EffectsBundle effects = new EffectsBundle(CollectionsKt.emptyList(), CollectionsKt.listOf(presentation));
                    // Presized from timedFiles, which is a collection, so the default of 10 is not
                    // used.
                    ArrayList editedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(timedFiles, 10));
                    for (Object timedObj : timedFiles) {
                        TimedFile timedFile = (TimedFile) timedObj;
                        MediaItemBuilder itemBuilder = new MediaItemBuilder();
                        itemBuilder.uri = Uri.fromFile(timedFile.file);
                        itemBuilder.mimeType = "image/jpeg";
                        // Converted to milliseconds and kept at least 1. For example, 33333
                        // becomes 33.
                        long durationMs = timedFile.durationUs / 1000;
                        if (durationMs < 1L) {
                            durationMs = 1L;
                        }
                        itemBuilder.setImageDurationMs(durationMs);
                        MediaEntry mediaEntry = itemBuilder.build();
                        EditedItemBuilder editedBuilder = new EditedItemBuilder(mediaEntry);
                        A7_2.e(rate > 0);
                        editedBuilder.frameRate = rate;
                        editedBuilder.effects = effects;
                        editedItems.add(new EditedItem(editedBuilder));
                    }

                    // The sequence is built over a one-element set of track types that holds 2.
                    Integer[] trackTypes = new Integer[1];
                    trackTypes[0] = 2;
                    LinkedHashSet trackTypeSet = new LinkedHashSet(MapsKt.mapCapacity(1));
                    ArraysKt.toCollection(trackTypes, trackTypeSet);
                    SequenceBuilder sequenceBuilder = new SequenceBuilder(trackTypeSet);
                    ((ListBuilder) sequenceBuilder.items).addAll(editedItems);
                    List sequences = CollectionsKt.listOf(new ItemSequence(sequenceBuilder));
                    // All frames become one sequence in one composition, in the order of
                    // exportSettings.frames.
                    MediaComposition comp = new MediaComposition(sequences).build();

                    // Encoding is handed to the handler's thread with the composition, output file
                    // and remaining callbacks, and run returns without waiting for it.
                    handler3.post(new app.video.export.ExportTask(cancelled3, exportSession, exportLauncher, (config.ExportSettings) exportSettings,
                            comp, file2, handler3, atomicReference4, progressCallback, resultCallback4, resultCallback5));

                } catch (Exception e) {
                    // Any preparation failure, including decode, file and size errors, is logged
                    // and the session is aborted. The error is then delivered by a UiRunnable
                    // posted on the handler instead of being called directly.
                    int level = Log2.level;
                    String logMsg = "Stop-motion preparation failed: " + e.getMessage();
                    Log2.log("ProVideoEditor-Renderer", logMsg);
                    exportSession.abort();
                    handler3.post(new UiRunnable(19, resultCallback5, e));
                }
                return;
            }
        }
    }
}
