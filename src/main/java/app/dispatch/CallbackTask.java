package app.dispatch;

import java.util.concurrent.TimeoutException;

/** Hands a timeout message to a callback as a TimeoutException (kind 13: split watchdogs). */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Z6.l_2 callback;
    public final String message;

    public CallbackTask(int kind, Z6.l_2 callback, String message) {
        this.kind = kind;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.b(new TimeoutException(message));
    }
}
