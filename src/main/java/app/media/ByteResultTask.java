/*
 * Delivers a finished byte result for one request when run. Each run first sets the request's
 * progress to 1.0 on the RequestRecord, then removes the pending entry for the request id, so a
 * later task for the same id finds nothing and delivers nothing. Kind 1 goes to the pending WAV
 * callback map; every other kind goes to the pending error reporter map.
 */
package app.media;

import app.export.ErrorReporter;

import app.audio.wav.PendingWavCallback;

public final class ByteResultTask implements Runnable {
    public final int kind;
    public final RequestRecord plugin;
    public final String requestId;
    public final byte[] bytes;

    public ByteResultTask(RequestRecord plugin, String requestId, byte[] bytes, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.requestId = requestId;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        // Kind 0 and any kind other than 1 take the same steps, through the error reporter.
        if (kind == 0) {
            RequestRecord requestRecord = this.plugin;
            String requestId2 = this.requestId;
            requestRecord.updateProgress(requestId2, 1.0d);
            ErrorReporter errorReporter = (ErrorReporter) requestRecord.pendingErrorReporters.remove(requestId2);
            // compareAndSet succeeds only while errorReported is still false, so if the flag was
            // already set the bytes are not passed to the logger.
            if (errorReporter != null && errorReporter.errorReported.compareAndSet(false, true)) {
                errorReporter.logger.success(this.bytes);
            }
        } else if (kind == 1) {
            byte[] result = this.bytes;
            RequestRecord requestRecord2 = this.plugin;
            String requestId3 = this.requestId;
            requestRecord2.updateProgress(requestId3, 1.0d);
            PendingWavCallback pendingCallback = (PendingWavCallback) requestRecord2.pendingWavCallbacks.remove(requestId3);
            if (pendingCallback != null) {
                try {
                    pendingCallback.callback.success(result);
                } catch (IllegalStateException ignored) {
                    // the result can no longer be delivered
                }
            }
        } else {
            RequestRecord requestRecord3 = this.plugin;
            String requestId4 = this.requestId;
            requestRecord3.updateProgress(requestId4, 1.0d);
            ErrorReporter errorReporter2 = (ErrorReporter) requestRecord3.pendingErrorReporters.remove(requestId4);
            if (errorReporter2 != null && errorReporter2.errorReported.compareAndSet(false, true)) {
                errorReporter2.logger.success(this.bytes);
            }
        }
    }
}
