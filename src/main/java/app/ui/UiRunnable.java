package app.ui;

/** Hands an error to a callback on the thread it is posted to (kind 19: stop-motion preparation). */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Z6.l_2 callback;
    public final Throwable error;

    public UiRunnable(int kind, Z6.l_2 callback, Throwable error) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.b(error);
    }
}
