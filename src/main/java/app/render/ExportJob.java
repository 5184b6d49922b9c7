/*
 * Starts one transcode of a prepared composition into the output file, then posts a
 * RenderStallMonitor on the handler to act after this method returns. The aborted and finished
 * flags are shared with the caller and the monitor, and the ResourceCloser is marked active before
 * either flag is read. If a flag is already set, no transcode starts and only cleanup runs. If
 * starting throws, the first party to claim finished releases the closer, deletes temporary files
 * and reports the error.
 */
package app.render;

import app.export.ExportOptions;

import app.media.transform.MediaComposition;
import app.media.transform.TranscodeProgress;
import app.media.transform.Transcoder;

import app.util.Action;
import app.util.ResourceCloser;
import app.util.TransformerHolder;
import app.util.ValueCallback;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ExportJob implements Action {
    public final ResourceCloser cancellation;
    public final AtomicBoolean aborted;
    public final AtomicBoolean finished;
    public final VideoRenderer renderer;
    public final List paths;
    public final TransformerHolder transformerHolder;
    public final MediaComposition composition;
    public final File outputFile;
    public final ExportOptions config;
    public final ValueCallback onError;
    public final Handler handler;
    public final ValueCallback onProgress;
    public final AtomicReference currentInputsRef;

    public ExportJob(ResourceCloser cancellation, AtomicBoolean aborted, AtomicBoolean finished, VideoRenderer renderer, List paths, TransformerHolder transformerHolder, MediaComposition composition, File outputFile, ExportOptions config, ValueCallback onError, Handler handler, ValueCallback onProgress, AtomicReference currentInputsRef) {
        this.cancellation = cancellation;
        this.aborted = aborted;
        this.finished = finished;
        this.renderer = renderer;
        this.paths = paths;
        this.transformerHolder = transformerHolder;
        this.composition = composition;
        this.outputFile = outputFile;
        this.config = config;
        this.onError = onError;
        this.handler = handler;
        this.onProgress = onProgress;
        this.currentInputsRef = currentInputsRef;
    }

    @Override
    public Object call() {
        TransformerHolder holder = this.transformerHolder;
        MediaComposition comp = this.composition;
        File file = this.outputFile;
        ExportOptions cfg = this.config;
        ValueCallback errCb = this.onError;

        // This is set on both the start path and the skip path, before release can be called
        // below.
        this.cancellation.active.set(true);

        boolean aborted = this.aborted.get();

        if (!aborted && !this.finished.get()) {
            try {
                Object transformerVal = holder.value;
                if (transformerVal == null) {
                     // An unset transformer throws UninitializedPropertyAccessException. That is a
                     // RuntimeException, so the catch below reports it like any other start
                     // failure.
                     Intrinsics.throwUninitializedPropertyAccessException("transformer");
                     throw null;
                }
                Transcoder transcoder = (Transcoder) transformerVal;
                String path = file.getAbsolutePath();
                transcoder.start(comp, path);
            } catch (Exception e) {
                // compareAndSet lets only the first party that flips finished do the cleanup and
                // call errCb. If finished was already true, the failure is dropped and the method
                // just returns.
                if (this.finished.compareAndSet(false, true)) {
                    this.aborted.set(true);
                    this.cancellation.release();
                    VideoRenderer.deletePreRenderedFiles(this.paths);

                    // Only remove the output file when no output path was supplied.
                    if (cfg.outputPath == null) {
                        file.delete();
                    }
                    errCb.accept(e);
                }
                return Unit.INSTANCE;
            }

            // A fresh TranscodeProgress goes to the monitor together with every shared flag, the
            // closer, the renderer and both callbacks, so it can act on them once this call has
            // returned.
            TranscodeProgress progress = new TranscodeProgress();

            handler.post(new RenderStallMonitor(this.aborted, holder, progress, onProgress, handler, finished, cancellation, renderer, currentInputsRef, cfg, file, errCb));

        } else {
            // Already aborted or finished: no transcode starts, the closer is released and the
            // pre-rendered files are deleted, but errCb is not called.
            this.cancellation.release();
            VideoRenderer.deletePreRenderedFiles(this.paths);
        }
        return Unit.INSTANCE;
    }
}
