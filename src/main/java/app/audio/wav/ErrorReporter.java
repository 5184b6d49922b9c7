package app.audio.wav;

import app.media.ResultCallback;

/**
 * Posts a stored throwable to a callback; kind only picks a branch, and both branches send the
 * error unchanged.
 */
public final class ErrorReporter implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final Throwable error;

    public ErrorReporter(ResultCallback resultCallback, Throwable th, int i) {
        this.kind = i;
        this.callback = resultCallback;
        this.error = th;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ResultCallback resultCallback = this.callback;
        Throwable th = this.error;
        switch (i) {
            case 0:
                resultCallback.send(th);
                return;
            default:
                resultCallback.send(th);
                return;
        }
    }
}
