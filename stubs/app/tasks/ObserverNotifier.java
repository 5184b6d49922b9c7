// Stand-in for CameraX's observer notification task.
package app.tasks;

import app.pipeline.InputObserver;

/** Kind 13: gives the observer the value. */
public final class ObserverNotifier implements Runnable {
    private final int kind;
    private final InputObserver observer;
    private final Object value;

    public ObserverNotifier(int kind, InputObserver observer, Object value) {
        this.kind = kind;
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        observer.onNewData(value);
    }
}
