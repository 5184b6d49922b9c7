// Stand-in for a host component's callback task (library unknown).
package app.activity;

/** Runs a pending callback for its host. */
public final class CallbackTask implements Runnable {
    public final PendingCallback callback;
    public final HostComponent host;

    public CallbackTask(PendingCallback callback, HostComponent host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void run() {
        callback.run();
    }
}
