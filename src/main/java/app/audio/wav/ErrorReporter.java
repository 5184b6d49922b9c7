/*
 * Runnable that delivers a stored Throwable to a ResultCallback when run, so an error caught on
 * one thread can be posted to a Handler and reported on that handler's thread. Either kind value
 * sends it the same way.
 */
package app.audio.wav;

import app.media.ResultCallback;

public final class ErrorReporter implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final Throwable error;

    public ErrorReporter(ResultCallback callback, Throwable error, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.send(this.error);
                return;
            default:
                this.callback.send(this.error);
                return;
        }
    }
}
