// Stand-in for CameraX's HandlerScheduledFuture cancellation listener.
package scheduling;

import app.storage.PluginDelegate;

/** Kind 0: the future was cancelled, so its scheduled task is taken off the handler. */
public final class CancelListener implements Runnable {
    private final Object resolver;
    private final int kind;

    public CancelListener(Object resolver, int kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((HandlerFuture) ((PluginDelegate) resolver).tertiary).cancel();
    }
}
