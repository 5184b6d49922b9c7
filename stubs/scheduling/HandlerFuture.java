// Stand-in for CameraX's HandlerScheduledFuture.
package scheduling;

import android.os.Handler;
import completer.ResultCompleter;
import java.util.concurrent.atomic.AtomicReference;

/** A task scheduled on a handler, with the completer of its result. */
public final class HandlerFuture {
    public final AtomicReference<ResultCompleter> completerRef = new AtomicReference<>();
    private final Handler handler;
    private final Runnable task;

    public HandlerFuture(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    /** Takes the task off the handler. */
    public void cancel() {
        handler.removeCallbacks(task);
    }
}
