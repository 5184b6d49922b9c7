/*
 * Passes a stored exception to a callback when run, so posting it to a Handler delivers the error
 * on that handler's thread.
 */
package app.audio.wav;

public final class ErrorCallbackTask implements Runnable {

    public final Z6.l_2 callback;

    public final Exception error;

    public final int kind;

    public ErrorCallbackTask(Z6.l_2 callback, Exception error, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // All branches make the same call, so any kind value, listed or not, behaves identically.
        switch (this.kind) {
            case 0:
                this.callback.b(this.error);
                break;
            case 1:
                this.callback.b(this.error);
                break;
            case 2:
                this.callback.b(this.error);
                break;
            case 3:
                this.callback.b(this.error);
                break;
            default:
                this.callback.b(this.error);
                break;
        }
    }
}
