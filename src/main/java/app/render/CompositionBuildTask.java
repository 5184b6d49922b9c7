package app.render;

import runtime.TransformerHolder;

import android.os.Handler;

import app.audio.wav.ErrorCallbackTask;
import app.export.ExportOptions;
import app.media.composition.CompositionResult;

import com.google.android.gms.internal.mlkit_vision_face_bundled.J4_2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import resources.ResourceCloser;
import functions.ValueCallback;

/**
 * Builds the composition from the prepared clips and transition files, then posts the result back
 * to the main handler, which starts the export.
 */
public final class CompositionBuildTask implements Runnable {
    public final VideoRenderer renderer;
    public final ExportOptions $request;
    public final ArrayList $clips;
    public final ArrayList $transitions;
    public final Handler $mainHandler;
    public final TransformerHolder $pathHolder;
    public final AtomicReference $sessionRef;
    public final ValueCallback $errorCallback;
    public final ResourceCloser $tempFiles;
    public final AtomicBoolean $errorHandled;
    public final AtomicBoolean $renderCancelled;
    public final File $outputFile;
    public final ValueCallback $resultCallback;

    public CompositionBuildTask(VideoRenderer videoRenderer, ExportOptions exportOptions, ArrayList list, ArrayList list2, Handler handler, TransformerHolder transformerHolder, AtomicReference atomicReference, ValueCallback valueCallback, ResourceCloser resourceCloser, AtomicBoolean atomicBoolean, AtomicBoolean atomicBoolean2, File file, ValueCallback valueCallback2) {
        this.renderer = videoRenderer;
        this.$request = exportOptions;
        this.$clips = list;
        this.$transitions = list2;
        this.$mainHandler = handler;
        this.$pathHolder = transformerHolder;
        this.$sessionRef = atomicReference;
        this.$errorCallback = valueCallback;
        this.$tempFiles = resourceCloser;
        this.$errorHandled = atomicBoolean;
        this.$renderCancelled = atomicBoolean2;
        this.$outputFile = file;
        this.$resultCallback = valueCallback2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoRenderer renderer = this.renderer;
        ExportOptions request = this.$request;
        ArrayList clips = this.$clips;
        ArrayList transitionPaths = this.$transitions;
        Handler mainHandler = this.$mainHandler;
        TransformerHolder pathHolder = this.$pathHolder;
        AtomicReference sessionRef = this.$sessionRef;
        ValueCallback errorCallback = this.$errorCallback;
        ResourceCloser tempFiles = this.$tempFiles;
        AtomicBoolean errorHandled = this.$errorHandled;
        AtomicBoolean renderCancelled = this.$renderCancelled;
        File outputFile = this.$outputFile;
        ValueCallback resultCallback = this.$resultCallback;
        try {
            // Any exception while building is caught here. It is reported on the main thread
            // through errorCallback, and no export task is posted.
            CompositionResult compositionResult = J4_2.a(renderer.context, request, clips, transitionPaths);
            // Starting the export from the main handler keeps the session and its listeners on
            // that handler's thread.
            mainHandler.post(new ExportTask(compositionResult, pathHolder, sessionRef, errorCallback, renderer, tempFiles, errorHandled, renderCancelled, outputFile, request, mainHandler, resultCallback));
        } catch (Exception e) {
            mainHandler.post(new ErrorCallbackTask(errorCallback, e, 3));
        }
    }
}
