/*
 * Reports an exception's message to result as an error, choosing the code by kind: 0 gives
 * METADATA_ERROR, 1 gives THUMBNAIL_ERROR and any other value gives AUDIO_CHECK_ERROR. The message
 * is passed exactly as getMessage returns it, so it may be null, and the third argument is null in
 * every branch.
 */
package app.media;

public final class ResultErrorTask implements Runnable {
    public final int kind;
    public final E5.k_2 result;
    public final Exception exception;

    public ResultErrorTask(E5.k_2 result, Exception exception, int kind) {
        this.kind = kind;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String message = this.exception.getMessage();
                this.result.error("METADATA_ERROR", message, null);
                return;
            }
            case 1: {
                String message = this.exception.getMessage();
                this.result.error("THUMBNAIL_ERROR", message, null);
                return;
            }
            default: {
                String message = this.exception.getMessage();
                this.result.error("AUDIO_CHECK_ERROR", message, null);
                return;
            }
        }
    }
}
