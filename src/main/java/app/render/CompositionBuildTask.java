/*
 * Reduces the build phase to one decision: post an ExportTask that carries the built composition
 * and all the shared export state, or post an error task. Every reference and flag is handed on
 * unchanged, so the export stage and its listener share the same objects as the stages before it.
 */
package app.render;

import runtime.TransformerHolder;

import android.os.Handler;

import app.audio.wav.ErrorCallbackTask;
import app.export.ExportOptions;
import app.media.composition.CompositionResult;

import com.google.android.gms.internal.mlkit_vision_face_bundled.CompositionBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import resources.ResourceCloser;
import functions.ValueCallback;

/**
 * Builds the composition from the prepared clips with the video and audio effects, then posts the
 * result back to the main handler, which starts the export.
 */
public final class CompositionBuildTask implements Runnable {
    public final VideoRenderer renderer;
    public final ExportOptions request;
    public final ArrayList videoEffects;
    public final ArrayList audioEffects;
    public final Handler mainHandler;
    public final TransformerHolder transformerHolder;
    /**
     * Passed through to ExportTask untouched. CleanupTask reads a reference of this type to find
     * the pre-rendered files it deletes.
     */
    public final AtomicReference currentInputsRef;
    public final ValueCallback onError;
    public final ResourceCloser cleanables;
    /**
     * Shared flags handed on unchanged. The export listener flips them with compareAndSet and set,
     * so they must be the same objects the rest of the pipeline watches.
     */
    public final AtomicBoolean isCancelled;
    public final AtomicBoolean exportFinished;
    /**
     * The file the export writes to. Whether it is read back and deleted afterwards depends on
     * request.outputPath.
     */
    public final File outputFile;
    public final ValueCallback onProgress;

    public CompositionBuildTask(VideoRenderer renderer, ExportOptions request, ArrayList videoEffects, ArrayList audioEffects, Handler mainHandler, TransformerHolder transformerHolder, AtomicReference currentInputsRef, ValueCallback onError, ResourceCloser cleanables, AtomicBoolean isCancelled, AtomicBoolean exportFinished, File outputFile, ValueCallback onProgress) {
        this.renderer = renderer;
        this.request = request;
        this.videoEffects = videoEffects;
        this.audioEffects = audioEffects;
        this.mainHandler = mainHandler;
        this.transformerHolder = transformerHolder;
        this.currentInputsRef = currentInputsRef;
        this.onError = onError;
        this.cleanables = cleanables;
        this.isCancelled = isCancelled;
        this.exportFinished = exportFinished;
        this.outputFile = outputFile;
        this.onProgress = onProgress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Any exception while building is caught here. It is reported on the main thread
            // through onError, and no export task is posted.
            CompositionResult compositionResult = CompositionBuilder.build(renderer.context, request, videoEffects, audioEffects);
            // The export task is built on the current thread but runs on the handler's thread, and
            // only after the build has returned without throwing.
            mainHandler.post(new ExportTask(compositionResult, transformerHolder, currentInputsRef, onError, renderer, cleanables, isCancelled, exportFinished, outputFile, request, mainHandler, onProgress));
        } catch (Exception e) {
            mainHandler.post(new ErrorCallbackTask(onError, e, 3));
        }
    }
}
