package callbacks;

import android.os.Handler;
import app.task.TaskRunner;

/** Kind 23, a beauty frame's release: posts the return of its framebuffer to the pool (TaskRunner 27). */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object handler;
    public final Object target;

    public IndexedRunnable(int kind, Object handler, Object target) {
        this.kind = kind;
        this.handler = handler;
        this.target = target;
    }

    @Override
    public void run() {
        ((Handler) handler).post(new TaskRunner(target, 27));
    }
}
