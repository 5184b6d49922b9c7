/*
 * Prepares the clips of an export in up to three optional stages and then queues the export itself
 * on the main handler. Pre-transcoding remaps the paths of the clips and the layer clips through
 * the map the transcoder returns. Reversing hands the clips to the renderer to pre-render reversed
 * segments, and the overlap stage has the renderer insert transition clips. Each stage replaces
 * the working request with an updated copy and stores the files it created in a shared holder. A
 * failure in any stage posts the cleanup action and the error callback to the main handler and
 * ends the run.
 */
package app.render;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import logging.Log2;

import runtime.TransformerHolder;

import android.os.Handler;

import app.dispatch.MultiTaskRunnable;
import app.export.CompositionConfig;
import app.export.ExportOptions;
import app.export.LayerConfig;
import app.export.VideoClip;
import app.media.ProgressCallback;
import app.media.ResultCallback;

import resources.ResourceCloser;

import com.google.android.gms.internal.mlkit_vision_face_bundled.HevcPreTranscoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PreRenderTask implements Runnable {
    public final ExportOptions request;
    public final boolean preTranscodeHevc;
    public final VideoRenderer renderer;
    public final TransformerHolder transcodedPaths;
    public final boolean reverseEnabled;
    public final AtomicBoolean cancelled;
    public final TransformerHolder reversedPaths;
    /**
     * Receives the reverse stage's own progress and is set to 1.0 when the stage succeeds.
     */
    public final ScaledDoubleConsumer reverseProgress;
    public final boolean overlapEnabled;
    public final TransformerHolder transitionPaths;
    /**
     * Receives the transition stage's progress and is set to 1.0 when that stage succeeds.
     */
    public final LinearDoubleConsumer transitionProgress;
    public final Handler mainHandler;
    /**
     * Posted with errorCallback whenever a stage fails, and also handed to ExportTask.
     */
    public final TempFileCleanupAction cleanupPreRenderFiles;
    /**
     * Handed to ExportTask for the progress of the final export.
     */
    public final AffineDoubleConsumer onProgressWithOffset;
    public final AtomicReference transformerRef;
    public final AtomicReference outputFileRef;
    public final ResourceCloser cleanables;
    public final AtomicReference currentInputsRef;
    public final ResultCallback successCallback;
    public final ResultCallback errorCallback;

    public PreRenderTask(ExportOptions request, boolean preTranscodeHevc, VideoRenderer renderer, TransformerHolder transcodedPaths, boolean reverseEnabled, AtomicBoolean cancelled, TransformerHolder reversedPaths, ScaledDoubleConsumer reverseProgress, boolean overlapEnabled, TransformerHolder transitionPaths, LinearDoubleConsumer transitionProgress, Handler mainHandler, TempFileCleanupAction cleanupPreRenderFiles, AffineDoubleConsumer onProgressWithOffset, AtomicReference transformerRef, AtomicReference outputFileRef, ResourceCloser cleanables, AtomicReference currentInputsRef, ResultCallback successCallback, ResultCallback errorCallback) {
        this.request = request;
        this.preTranscodeHevc = preTranscodeHevc;
        this.renderer = renderer;
        this.transcodedPaths = transcodedPaths;
        this.reverseEnabled = reverseEnabled;
        this.cancelled = cancelled;
        this.reversedPaths = reversedPaths;
        this.reverseProgress = reverseProgress;
        this.overlapEnabled = overlapEnabled;
        this.transitionPaths = transitionPaths;
        this.transitionProgress = transitionProgress;
        this.mainHandler = mainHandler;
        this.cleanupPreRenderFiles = cleanupPreRenderFiles;
        this.onProgressWithOffset = onProgressWithOffset;
        this.transformerRef = transformerRef;
        this.outputFileRef = outputFileRef;
        this.cleanables = cleanables;
        this.currentInputsRef = currentInputsRef;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExportOptions exportOptions = this.request;
        List list = exportOptions.clips;
        // exportOptions2 is the working request. Each stage replaces it, and ExportTask receives
        // the last version.
        ExportOptions exportOptions2 = this.request;
        boolean preTranscode = this.preTranscodeHevc;
        VideoRenderer renderer = this.renderer;
        TransformerHolder transcodedPaths = this.transcodedPaths;
        boolean reverse = this.reverseEnabled;
        AtomicBoolean renderCancelled = this.cancelled;
        TransformerHolder reversedPaths = this.reversedPaths;
        ScaledDoubleConsumer reverseProgress = this.reverseProgress;
        boolean overlap = this.overlapEnabled;
        TransformerHolder transitionPaths = this.transitionPaths;
        LinearDoubleConsumer transitionProgress = this.transitionProgress;
        Handler mainHandler = this.mainHandler;
        TempFileCleanupAction runCleanup = this.cleanupPreRenderFiles;
        AffineDoubleConsumer onProgressWithOffset = this.onProgressWithOffset;
        AtomicReference transformerRef = this.transformerRef;
        AtomicReference outputFileRef = this.outputFileRef;
        ResourceCloser cleanables = this.cleanables;
        AtomicReference currentInputsRef = this.currentInputsRef;
        ResultCallback onCompleted = this.successCallback;
        ResultCallback onError = this.errorCallback;
        if (preTranscode) {
            try {
                Log2.i("ProVideoEditor-Renderer", "Pre-transcoding HEVC 10-bit videos...");
                CompositionConfig compositionConfig = exportOptions2.composition;
                List<VideoClip> list2 = exportOptions2.clips;
                // The initial capacity is the clip count when the clips form a Collection, and 10
                // otherwise.
                ArrayList sourcePaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (VideoClip videoClip : list2) {
                    sourcePaths.add(videoClip.inputPath);
                }
                // A request without a composition contributes no layer paths.
                List list3 = compositionConfig == null ? CollectionsKt.emptyList() : compositionConfig.layers;
                Iterable<LayerConfig> iterable = list3;
                ArrayList layerPaths = new ArrayList();
                for (LayerConfig layerConfig : iterable) {
                    Iterable<VideoClip> iterable2 = layerConfig.clips;
                    ArrayList clipPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                    for (VideoClip videoClip2 : iterable2) {
                        clipPaths.add(videoClip2.inputPath);
                    }
                    CollectionsKt.addAll(layerPaths, clipPaths);
                }
                List allPaths = CollectionsKt.plus(sourcePaths, layerPaths);
                // A LinkedHashSet drops duplicates but keeps the order in which paths were first
                // seen, so each file goes to transcodeAll once. For example, [a, b, a] becomes [a,
                // b].
                List uniquePaths = CollectionsKt.toList(new LinkedHashSet(allPaths));
                LinkedHashMap pathMap = HevcPreTranscoder.transcodeAll(renderer.context, uniquePaths);
                Collection values = pathMap.values();
                ArrayList transcoded = new ArrayList();
                for (Object obj : values) {
                    // Only map values that contain transcoded_ are stored as created files. Paths
                    // that come back unchanged are never recorded for deletion.
                    if (StringsKt.contains((String) obj, "transcoded_", false)) {
                        transcoded.add(obj);
                    }
                }
                // Set even when the list is empty, so the holder holds a list once this stage has
                // succeeded.
                transcodedPaths.value = transcoded;
                if (!transcoded.isEmpty()) {
                    Log2.info("Pre-transcoded " + ((List) transcodedPaths.value).size() + " HEVC 10-bit videos to H.264");
                }
                List<VideoClip> list4 = exportOptions2.clips;
                ArrayList remappedClips = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
                for (VideoClip videoClip3 : list4) {
                    // Each main clip is rebuilt through the path map, and the clip order is kept.
                    remappedClips.add(VideoRenderer.remapClipPath(pathMap, videoClip3));
                }
                CompositionConfig remapCompositionPath;
                if (compositionConfig != null) {
                    Iterable<LayerConfig> layers = compositionConfig.layers;
                    ArrayList remappedLayers = new ArrayList(CollectionsKt.collectionSizeOrDefault(layers, 10));
                    for (LayerConfig layer : layers) {
                        Iterable<VideoClip> layerClips = layer.clips;
                        ArrayList remappedLayerClips = new ArrayList(CollectionsKt.collectionSizeOrDefault(layerClips, 10));
                        for (VideoClip layerClip : layerClips) {
                            remappedLayerClips.add(VideoRenderer.remapClipPath(pathMap, layerClip));
                        }
                        // Layer fields other than the clips, namely opacity, transform and chroma
                        // key, are copied unchanged.
                        remappedLayers.add(new LayerConfig(remappedLayerClips, layer.opacity, layer.transform, layer.chromaKey));
                    }
                    // Canvas size and background color are carried over. Only the layers carry
                    // remapped clips.
                    remapCompositionPath = new CompositionConfig(remappedLayers, compositionConfig.canvasWidth, compositionConfig.canvasHeight, compositionConfig.backgroundColor);
                } else {
                    remapCompositionPath = null;
                }
                // Installs the remapped clips and composition in the working request.
                exportOptions2 = ExportOptions.copy(exportOptions2, remappedClips, remapCompositionPath, 268435452);
            } catch (Exception e2) {
                // On failure, cleanup and onError run on the main handler, and the later stages
                // and the export are skipped.
                mainHandler.post(new MultiTaskRunnable(runCleanup, onError, e2, 16));
                return;
            }
        }
        // Re-read after any remap, so reversing works on the transcoded paths.
        list = exportOptions2.clips;
        if (reverse) {
            try {
                // If cancellation is already set, this stage is skipped and reversedPaths is left
                // untouched, but the run still goes on to the later steps.
                if (!renderCancelled.get()) {
                    Iterable iterable3 = list;
                    int reversedCount;
                    // Counts the clips with reverseVideo set, only for the log line. For example,
                    // three clips with two marked for reversing log "2 clip(s)". The counter
                    // throws if it wraps past Integer.MAX_VALUE.
                    if ((iterable3 instanceof Collection) && ((Collection) iterable3).isEmpty()) {
                        reversedCount = 0;
                    } else {
                        Iterator it = iterable3.iterator();
                        reversedCount = 0;
                        while (it.hasNext()) {
                            if (((VideoClip) it.next()).reverseVideo && (reversedCount = reversedCount + 1) < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    Log2.i("ProVideoEditor-Renderer", "Pre-rendering reversed segments (" + reversedCount + " clip(s))");
                    ArrayList reversedFiles = new ArrayList();
                    // StringCollector appends each reversed-file path the renderer reports to
                    // reversedFiles. The returned list replaces the clips.
                    list = renderer.preRenderReversedClips(list, exportOptions2.keepAudio, renderCancelled, new StringCollector(0, reversedFiles), new ProgressCallback(reverseProgress, 4));
                    // Stored only after the renderer returns. An exception before this point
                    // leaves the holder unchanged.
                    reversedPaths.value = reversedFiles;
                    exportOptions2 = ExportOptions.copy(exportOptions2, list, null, 268435454);
                    // Marks the reverse stage as complete.
                    reverseProgress.accept(Double.valueOf(1.0d));
                }
            } catch (Exception e3) {
                mainHandler.post(new MultiTaskRunnable(runCleanup, onError, e3, 16));
                return;
            }
        }
        if (overlap) {
            try {
                if (!renderCancelled.get()) {
                    Log2.i("ProVideoEditor-Renderer", "Pre-rendering overlap clip transitions");
                    ArrayList transitionFiles = new ArrayList();
                    // Runs on the clips as they stand after any reversal, and passes keepAudio and
                    // the request's chroma-key config to the renderer.
                    List insertTransitions = renderer.insertTransitions(exportOptions2.clips, exportOptions2.keepAudio, exportOptions2.chromaKeyConfig, renderCancelled, new StringCollector(1, transitionFiles), new ProgressCallback(transitionProgress, 3));
                    // As with the reversed files, the holder is filled only once insertTransitions
                    // has returned.
                    transitionPaths.value = transitionFiles;
                    exportOptions2 = ExportOptions.copy(exportOptions2, insertTransitions, null, 268435454);
                    transitionProgress.accept(Double.valueOf(1.0d));
                }
            } catch (Exception e4) {
                mainHandler.post(new MultiTaskRunnable(runCleanup, onError, e4, 16));
                return;
            }
        }
        try {
            // Reached when every enabled stage has succeeded or was skipped by cancellation. The
            // export then starts on the main handler with the final working request.
            mainHandler.post(new ExportTask(renderCancelled, runCleanup, renderer, exportOptions2, onProgressWithOffset, mainHandler, transformerRef, outputFileRef, cleanables, currentInputsRef, onCompleted, onError));
        } catch (Exception e5) {
            // A failure here is reported the same way as a stage failure: cleanup first, then
            // onError, both on the main handler.
            mainHandler.post(new MultiTaskRunnable(runCleanup, onError, e5, 16));
        }
    }
}
