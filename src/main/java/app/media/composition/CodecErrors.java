/*
 * Decides whether a failure is worth retrying by walking its cause chain for a
 * MediaCodec.CodecException that is marked transient or recoverable, or that reports insufficient
 * resources or reclamation.
 */
package app.media.composition;

import android.media.MediaCodec;

public final class CodecErrors {
    public static boolean isTransientCodecError(l2.Y_2 exception) {
        int depth = 0;
        Throwable current = exception;
        // The cap of 32 bounds the walk even if causes form a loop longer than one link; a null
        // exception returns false at once.
        while (current != null && depth < 32) {
            boolean retriable = false;
            if (current instanceof MediaCodec.CodecException codec) {
                int code = codec.getErrorCode();
                retriable = codec.isTransient()
                        || codec.isRecoverable()
                        || code == MediaCodec.CodecException.ERROR_INSUFFICIENT_RESOURCE
                        || code == MediaCodec.CodecException.ERROR_RECLAIMED;
            }
            if (retriable) {
                return true;
            }
            Throwable cause = current.getCause();
            // A throwable whose cause is itself would otherwise spin until the cap.
            if (cause == current) {
                break;
            }
            current = cause;
            depth += 1;
        }
        return false;
    }
}
