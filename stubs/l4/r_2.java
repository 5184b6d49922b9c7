// Stand-in for Play services' Task implementation.
package l4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Completes once with a result or an exception, then runs its completion and success listeners. */
public class r_2 extends j {
    private final List<c_2> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        List<c_2> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (c_2 listener : toRun) {
            listener.t(this);
        }
    }

    public r_2 n(c_2 listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.t(this);
        return this;
    }

    /** Adds a listener that gets the result on the executor if the task succeeds. */
    public r_2 c(Executor executor, g_2 listener) {
        return n(task -> {
            if (task.getException() == null) {
                executor.execute(() -> listener.a(task.getResult()));
            }
        });
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized Object getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }
}
