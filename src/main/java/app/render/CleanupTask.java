/*
 * Stops an export that is in progress when invoked. It sets the shared cancel flag, drops queued
 * handler work and cancels the active transcoder. It then deletes the intermediate files that the
 * pipeline recorded: pre-rendered inputs, transcoded copies, reversed clips and transition clips.
 * The state comes in through atomic references and holders, so the cleanup sees whatever each
 * stage stored before it ran. The output file is deleted only when the request has no outputPath.
 */
package app.render;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import runtime.TransformerHolder;

import android.os.Handler;

import com.google.android.gms.internal.mlkit_vision_face_bundled.HevcPreTranscoder;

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

public final class CleanupTask implements Action {
    public final AtomicBoolean isCancelled;
    public final Handler handler;
    public final AtomicReference transformerRef;
    public final ResourceCloser cleanables;
    public final AtomicReference currentInputsRef;
    public final TransformerHolder transcodedPaths;
    public final TransformerHolder reversedPaths;
    public final TransformerHolder transitionPaths;
    public final ExportOptions request;
    public final AtomicReference outputFileRef;

    public CleanupTask(AtomicBoolean isCancelled, Handler handler, AtomicReference transformerRef, ResourceCloser cleanables, VideoRenderer renderer, AtomicReference currentInputsRef, TransformerHolder transcodedPaths, TransformerHolder reversedPaths, TransformerHolder transitionPaths, ExportOptions request, AtomicReference outputFileRef) {
        this.isCancelled = isCancelled;
        this.handler = handler;
        this.transformerRef = transformerRef;
        this.cleanables = cleanables;
        this.currentInputsRef = currentInputsRef;
        this.transcodedPaths = transcodedPaths;
        this.reversedPaths = reversedPaths;
        this.transitionPaths = transitionPaths;
        this.request = request;
        this.outputFileRef = outputFileRef;
    }

    @Override // functions.Action
    public final Object invoke() {
        // The flag is set before anything is torn down, so code that polls it stops before the
        // files it uses are removed.
        this.isCancelled.set(true);
        // Passing null removes every pending callback and message on this handler, not only those
        // with one token.
        this.handler.removeCallbacksAndMessages(null);
        // The reference is empty until a transcoder has been stored, so cancel is skipped when
        // none exists yet.
        Transcoder transcoder = (Transcoder) this.transformerRef.get();
        if (transcoder != null) {
            transcoder.cancel();
        }
        this.cleanables.close();
        VideoRenderer.deletePreRenderedFiles((List) this.currentInputsRef.get());
        HevcPreTranscoder.deleteTranscoded((Collection) this.transcodedPaths.value);
        Collection reversedPaths = (Collection) this.reversedPaths.value;
        // A null holder value makes this check throw, and the cleanup then stops before the
        // transition and output files are handled.
        Intrinsics.checkNotNullParameter(reversedPaths, "paths");
        Iterator it = reversedPaths.iterator();
        while (it.hasNext()) {
            String path = (String) it.next();
            try {
                File file = new File(path);
                // Only files whose name starts with reversed_ are deleted, so a path to any other
                // file is left alone. A failure on one path is swallowed and the loop moves on to
                // the next path.
                if (file.exists() && StringsKt.startsWith(file.getName(), "reversed_", false)) {
                    file.delete();
                }
            } catch (Exception unused) {
            }
        }
        Collection transitionPaths = (Collection) this.transitionPaths.value;
        Intrinsics.checkNotNullParameter(transitionPaths, "paths");
        Iterator it2 = transitionPaths.iterator();
        while (it2.hasNext()) {
            String path2 = (String) it2.next();
            try {
                File file2 = new File(path2);
                // Same guard for transition clips, keyed on the transition_ prefix, with errors on
                // a single path also ignored.
                if (file2.exists() && StringsKt.startsWith(file2.getName(), "transition_", false)) {
                    file2.delete();
                }
            } catch (Exception unused2) {
            }
        }
        // When the request gives no output path, the file held in outputFileRef is deleted if one
        // was set. An explicit output path is never touched here.
        if (this.request.outputPath == null) {
            File file3 = (File) this.outputFileRef.get();
            if (file3 != null) {
                file3.delete();
            }
        }
        return Unit.INSTANCE;
    }
}
