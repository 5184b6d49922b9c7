package app.render;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import runtime.TransformerHolder;

import android.os.Handler;

import com.google.android.gms.internal.mlkit_vision_face_bundled.R4_2;

import app.export.ExportOptions;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import transformer.Transcoder;

import resources.ResourceCloser;
import functions.Action;

/**
 * Cancels a render and removes every temporary artifact it tracks. Each deletion loop is best
 * effort, and one failing path does not stop the rest.
 */
public final class CleanupTask implements Action {
    public final AtomicBoolean $renderCancelled;
    public final Handler $mainHandler;
    public final AtomicReference $sessionRef;
    public final ResourceCloser $tempFiles;
    public final AtomicReference $preRenderedFiles;
    public final TransformerHolder $transcodedPaths;
    public final TransformerHolder $tempVideoFiles;
    public final TransformerHolder $transitionPaths;
    public final ExportOptions $request;
    public final AtomicReference $outputFileRef;

    public CleanupTask(AtomicBoolean atomicBoolean, Handler handler, AtomicReference atomicReference, ResourceCloser resourceCloser, VideoRenderer videoRenderer, AtomicReference atomicReference2, TransformerHolder transformerHolder, TransformerHolder transformerHolder2, TransformerHolder transformerHolder3, ExportOptions exportOptions, AtomicReference atomicReference3) {
        this.$renderCancelled = atomicBoolean;
        this.$mainHandler = handler;
        this.$sessionRef = atomicReference;
        this.$tempFiles = resourceCloser;
        this.$preRenderedFiles = atomicReference2;
        this.$transcodedPaths = transformerHolder;
        this.$tempVideoFiles = transformerHolder2;
        this.$transitionPaths = transformerHolder3;
        this.$request = exportOptions;
        this.$outputFileRef = atomicReference3;
    }

    @Override // functions.Action
    public final Object invoke() {
        // Set first so the pre-render stages see the cancel and skip their remaining work.
        this.$renderCancelled.set(true);
        // Drops every pending post on the main handler, including queued export and result tasks.
        this.$mainHandler.removeCallbacksAndMessages(null);
        Transcoder transcoder = (Transcoder) this.$sessionRef.get();
        if (transcoder != null) {
            transcoder.cancel();
        }
        this.$tempFiles.close();
        VideoRenderer.deletePreRenderedFiles((List) this.$preRenderedFiles.get());
        R4_2.a((Collection) this.$transcodedPaths.value);
        Collection outputPaths = (Collection) this.$tempVideoFiles.value;
        // Throws if the holder was never given a list.
        Intrinsics.checkNotNullParameter(outputPaths, "paths");
        Iterator it = outputPaths.iterator();
        while (it.hasNext()) {
            String path = (String) it.next();
            try {
                File file = new File(path);
                // Only files whose names start with the stage prefix are deleted. A path without
                // the prefix is left in place.
                if (file.exists() && StringsKt.startsWith(file.getName(), "reversed_", false)) {
                    file.delete();
                }
            } catch (Exception unused) {
            }
        }
        Collection outputPaths2 = (Collection) this.$transitionPaths.value;
        Intrinsics.checkNotNullParameter(outputPaths2, "paths");
        Iterator it2 = outputPaths2.iterator();
        while (it2.hasNext()) {
            String path2 = (String) it2.next();
            try {
                File file2 = new File(path2);
                if (file2.exists() && StringsKt.startsWith(file2.getName(), "transition_", false)) {
                    file2.delete();
                }
            } catch (Exception unused2) {
            }
        }
        // Only an output file the renderer chose itself, with no caller-given outputPath, is
        // removed. A caller's destination is kept.
        if (this.$request.outputPath == null) {
            File file3 = (File) this.$outputFileRef.get();
            if (file3 != null) {
                file3.delete();
            }
        }
        return Unit.INSTANCE;
    }
}
