/*
 * Reports a failed request to the pending consumer registered for its id. Kinds 0 to 2 take the
 * entry out of the error reporter map and pass a code and message to ErrorReporter.reportError.
 * Kind 3 and above take it out of the WAV callback map and call its callback's error. In every
 * kind, a set flag on the entry (started or cancelled) yields CANCELED before the exception type
 * is looked at. When no entry is found, nothing is reported.
 */
package app.media;

import app.audio.wav.TranscodeException;

import app.export.ErrorReporter;

import app.export.ProcessingException;

import app.export.RenderException;

import app.audio.wav.PendingWavCallback;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FailureTask implements Runnable {
    public final int kind;
    public final RequestRecord plugin;
    public final String requestId;
    public final Throwable error;

    public FailureTask(RequestRecord plugin, String requestId, Throwable error, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.requestId = requestId;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Removing the entry before reporting means a second failure for the same id finds
                // null and reports nothing.
                ErrorReporter errorReporter = (ErrorReporter) this.plugin.pendingErrorReporters.remove(this.requestId);
                Throwable th = this.error;
                AtomicBoolean started;
                String code;
                // A reporter whose started flag is true yields CANCELED whatever the exception, so
                // a ProcessingException with started true is reported as CANCELED, not
                // CODEC_RESOURCE_EXHAUSTED.
                if (errorReporter != null && (started = errorReporter.started) != null && started.get()) {
                    code = "CANCELED";
                } else if (th instanceof ProcessingException) {
                    code = "CODEC_RESOURCE_EXHAUSTED";
                } else if (th instanceof RenderException) {
                    code = "ENCODER_NOT_SUPPORTED";
                } else {
                    code = "RENDER_ERROR";
                }
                // A null message is replaced by the exception's simple class name, so a bare
                // NullPointerException becomes "NullPointerException (no message)".
                String errMsg = th.getMessage();
                if (errMsg == null) {
                    errMsg = th.getClass().getSimpleName().concat(" (no message)");
                }
                if (errorReporter != null) {
                    ErrorReporter.reportError(errorReporter, code, errMsg);
                }
                return;
            }
            case 1: {
                ErrorReporter errorReporter = (ErrorReporter) this.plugin.pendingErrorReporters.remove(this.requestId);
                AtomicBoolean started;
                String code;
                if (errorReporter != null && (started = errorReporter.started) != null && started.get()) {
                    code = "CANCELED";
                } else {
                    code = "RENDER_ERROR";
                }
                if (errorReporter != null) {
                    // Unlike kinds 0 and 2, the message is passed exactly as getMessage returns
                    // it, with no class-name fallback, so it can be null.
                    ErrorReporter.reportError(errorReporter, code, this.error.getMessage());
                }
                return;
            }
            case 2: {
                ErrorReporter errorReporter = (ErrorReporter) this.plugin.pendingErrorReporters.remove(this.requestId);
                Throwable th = this.error;
                String code = "CANCELED";
                AtomicBoolean started;
                // SPLIT_ERROR is chosen only when the started flag is absent or false and the
                // error is not a CancellationException; either condition on its own gives
                // CANCELED.
                if ((errorReporter == null || (started = errorReporter.started) == null || !started.get())
                        && !(th instanceof CancellationException)) {
                    code = "SPLIT_ERROR";
                }
                String errMsg = th.getMessage();
                if (errMsg == null) {
                    errMsg = th.getClass().getSimpleName().concat(" (no message)");
                }
                if (errorReporter != null) {
                    ErrorReporter.reportError(errorReporter, code, errMsg);
                }
                return;
            }
            case 3: {
                PendingWavCallback pendingCallback = (PendingWavCallback) this.plugin.pendingWavCallbacks.remove(this.requestId);
                AtomicBoolean cancelled;
                String code;
                // The callback's cancelled flag, when present and true, turns any failure into
                // CANCELED; otherwise the code is MERGE_ERROR.
                if (pendingCallback != null && (cancelled = pendingCallback.cancelled) != null && cancelled.get()) {
                    code = "CANCELED";
                } else {
                    code = "MERGE_ERROR";
                }
                if (pendingCallback != null) {
                    String errMsg = this.error.getMessage();
                    try {
                        // The third error argument is null in both WAV branches, so no details
                        // object is sent.
                        pendingCallback.callback.error(code, errMsg, null);
                    } catch (IllegalStateException ignored) {
                        // the result can no longer be delivered
                    }
                }
                return;
            }
            // Kind 4, every higher kind and any negative kind land here.
            default: {
                PendingWavCallback pendingCallback = (PendingWavCallback) this.plugin.pendingWavCallbacks.remove(this.requestId);
                Throwable th = this.error;
                AtomicBoolean cancelled;
                String code;
                if (pendingCallback != null && (cancelled = pendingCallback.cancelled) != null && cancelled.get()) {
                    code = "CANCELED";
                } else {
                    // Only the no-audio TranscodeException gets its own code; every other failure is reported as
                    // EXTRACT_ERROR.
                    code = th instanceof TranscodeException ? "NO_AUDIO" : "EXTRACT_ERROR";
                }
                if (pendingCallback != null) {
                    // Only the raw message is sent; a null message stays null.
                    String errMsg = th.getMessage();
                    try {
                        pendingCallback.callback.error(code, errMsg, null);
                    } catch (IllegalStateException ignored) {
                        // the result can no longer be delivered
                    }
                }
                return;
            }
        }
    }
}
