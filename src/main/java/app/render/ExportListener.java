/*
 * Turns the end of an export into a single outcome, in one of two modes chosen by the constructor
 * that ran (kind 0 or kind 1). Both modes use compareAndSet on the shared finished flag, so only
 * the first onComplete or onError call on an instance does any work, and both then set the shared
 * cancelled flag. Kind 0 serves a full render: it closes cleanables, wraps known error codes in
 * descriptive exceptions, and delivers either null or the output file's bytes. Kind 1 serves a
 * split export: it takes and removes a pending handler runnable, logs the video mode and runs a
 * completion action.
 */
package app.render;

import source.SourceEntry;

import logging.Log2;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;

import app.export.ExportOptions;
import app.export.ProcessingException;
import app.export.RenderException;
import app.media.composition.CodecErrors;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import transformer.Composition;
import transformer.CompositionListener;
import transformer.ExportError;
import transformer.ExportResult;

import resources.ResourceCloser;
import functions.Action;
import functions.ValueCallback;

public final class ExportListener implements CompositionListener {
    /**
     * 0 for the first constructor and 1 for the second. Every method switches on this value, and
     * several fields hold a different type in each kind.
     */
    public final int kind;
    public final AtomicBoolean finished;
    public final AtomicBoolean cancelled;
    /**
     * Holds a ResourceCloser in kind 0. The casts in both methods rely on kind matching what was
     * stored.
     */
    public final Object closerOrPending;
    public final ValueCallback progressCallback;
    public final Object requestOrAction;
    /**
     * Holds the success callback in kind 0, which receives null or the output bytes.
     */
    public final ValueCallback resultCallback;
    public final File outputFile;
    /**
     * Holds the error callback in kind 0.
     */
    public final Object callbackOrTag;
    public final Handler handler;

    public ExportListener(AtomicBoolean finished, AtomicBoolean cancelled, ResourceCloser cleanables, ValueCallback onProgress, ExportOptions request, ValueCallback onCompleted, File outputFile, ValueCallback onError, Handler handler, VideoRenderer renderer) {
        // This constructor always produces kind 0 and stores the request, so outputPath can be
        // checked later.
        this.kind = 0;
        this.finished = finished;
        this.cancelled = cancelled;
        this.closerOrPending = cleanables;
        this.progressCallback = onProgress;
        this.requestOrAction = request;
        this.resultCallback = onCompleted;
        this.outputFile = outputFile;
        this.callbackOrTag = onError;
        this.handler = handler;
    }

    /**
     * For kind 1, closerOrPending holds a pending Runnable, callbackOrTag a log tag, requestOrAction
     * the completion action and resultCallback the error callback.
     */
    public ExportListener(AtomicBoolean finished, AtomicBoolean cancelled, AtomicReference pendingRef, String tag, SourceEntry sourceEntry, ValueCallback onProgress, Action onDone, Handler handler, File outputFile, ValueCallback onError) {
        this.kind = 1;
        this.finished = finished;
        this.cancelled = cancelled;
        this.closerOrPending = pendingRef;
        this.callbackOrTag = tag;
        this.progressCallback = onProgress;
        this.requestOrAction = onDone;
        this.handler = handler;
        this.outputFile = outputFile;
        this.resultCallback = onError;
    }

    @Override // transformer.CompositionListener
    public final void onError(Composition composition, ExportResult exportResult, ExportError exportError) {
        Object obj;
        Exception exc = exportError;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(composition, "composition");
                int errorCode = exportError.code;
                // Only the first terminal call sees false and wins. A later onError or onComplete
                // on the same instance sees true and does nothing.
                if (this.finished.compareAndSet(false, true)) {
                    this.cancelled.set(true);
                    ((ResourceCloser) this.closerOrPending).close();
                    ValueCallback valueCallback = (ValueCallback) this.callbackOrTag;
                    // There are three outcomes. A listed code with a transient codec error becomes
                    // a ProcessingException. A listed code other than 3001 becomes a
                    // RenderException. Unlisted codes, and 3001 when not transient, pass through
                    // as the original ExportError.
                    if (VideoRenderer.ERROR_CODES.contains(Integer.valueOf(errorCode))) {
                        Object obj2 = ExportError.Companion.codeNames.get(Integer.valueOf(errorCode));
                        // If a code has no name entry, the message starts with "invalid error code
                        // - " and is followed by the error's own message.
                        String str = (obj2 == null ? "invalid error code" : obj2) + " - " + ((Object) exportError.getMessage());
                        if (CodecErrors.isTransientCodecError(exportError)) {
                            exc = new ProcessingException("The video codec could not be acquired: the device's codec resources are exhausted or the codec session was reclaimed. This is transient — retrying once other codec sessions are released is expected to succeed. Underlying error: " + str, exportError);
                        } else if (errorCode != 3001) {
                            exc = new RenderException("The video encoder rejected the export configuration after exhausting all fallbacks (operating-rate cap/removal, software encoder, profile downgrade). Underlying error: " + str, exportError);
                        }
                    }
                    valueCallback.invoke(exc);
                    // With no explicit output path, the output file is deleted after the failure
                    // has been reported.
                    if (((ExportOptions) this.requestOrAction).outputPath == null) {
                        this.outputFile.delete();
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(composition, "composition");
                if (this.finished.compareAndSet(false, true)) {
                    this.cancelled.set(true);
                    AtomicReference atomicReference = (AtomicReference) this.closerOrPending;
                    // Atomically takes the pending runnable and clears the reference, so only this
                    // call can remove that runnable from the handler.
                    do {
                        obj = atomicReference.get();
                    } while (!atomicReference.compareAndSet(obj, null));
                    Runnable runnable = (Runnable) obj;
                    if (runnable != null) {
                        this.handler.removeCallbacks(runnable);
                    }
                    // Kind 1 deletes its output file on every failure, before it reports the
                    // error.
                    this.outputFile.delete();
                    this.resultCallback.invoke(exportError);
                }
                break;
        }
    }

    @Override // transformer.CompositionListener
    public final void onComplete(Composition composition, ExportResult exportResult) {
        Object obj;
        switch (this.kind) {
            case 0:
                ValueCallback valueCallback = this.resultCallback;
                Handler handler = this.handler;
                File file = this.outputFile;
                ExportOptions exportOptions = (ExportOptions) this.requestOrAction;
                Intrinsics.checkNotNullParameter(composition, "composition");
                if (this.finished.compareAndSet(false, true)) {
                    this.cancelled.set(true);
                    ((ResourceCloser) this.closerOrPending).close();
                    // Progress is set to 1.0 before the result is delivered.
                    this.progressCallback.invoke(Double.valueOf(1.0d));
                    try {
                        // With an explicit output path, the callback gets null and the file stays
                        // in place. Otherwise the whole file is read into memory and its bytes are
                        // passed on.
                        if (exportOptions.outputPath != null) {
                            valueCallback.invoke(null);
                        } else {
                            valueCallback.invoke(FilesKt.readBytes(file));
                        }
                    } catch (Exception e) {
                        ((ValueCallback) this.callbackOrTag).invoke(e);
                    } finally {
                        // Runs even when the read or the callback throws. It clears all pending
                        // handler work and, with no explicit output path, deletes the file that
                        // was read back.
                        handler.removeCallbacksAndMessages(null);
                        if (exportOptions.outputPath == null) {
                            file.delete();
                        }
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(composition, "composition");
                if (this.finished.compareAndSet(false, true)) {
                    this.cancelled.set(true);
                    // Same take-and-clear step as in onError, so a pending runnable is removed
                    // only once.
                    AtomicReference atomicReference = (AtomicReference) this.closerOrPending;
                    do {
                        obj = atomicReference.get();
                    } while (!atomicReference.compareAndSet(obj, null));
                    Runnable runnable = (Runnable) obj;
                    if (runnable != null) {
                        this.handler.removeCallbacks(runnable);
                    }
                    String str = (String) this.callbackOrTag;
                    int videoMode = exportResult.videoMode;
                    // Maps videoMode 0 to n/a, 1 to transcoded, 2 to transmuxed and 3 to
                    // transmuxed+transcoded. Any other value, for example 5, logs as "unknown
                    // (5)".
                    String str2 = "[" + str + "] split export completed (video: " + (videoMode != 0 ? videoMode != 1 ? videoMode != 2 ? videoMode != 3 ? "unknown (" + videoMode + ")" : "transmuxed+transcoded" : "transmuxed" : "transcoded" : "n/a") + ")";
                    Log2.i("SplitVideo", str2);
                    this.progressCallback.invoke(Double.valueOf(1.0d));
                    ((Action) this.requestOrAction).invoke();
                }
                break;
        }
    }
}
