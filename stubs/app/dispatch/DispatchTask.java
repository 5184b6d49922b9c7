// Stand-in for datatransport's scheduler persist step (and CameraX's surface-not-in-use listener).
package app.dispatch;

import app.events.EventContext;

/** Kind 0: persists the decorated event in the dispatcher's store. */
public final class DispatchTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final EventContext context;
    public final Object event;
    public final int kind;

    public DispatchTask(EventDispatcher dispatcher, EventContext context, Object event, int kind) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.store.add(event);
    }
}
