// Stand-in for a Media3 Transformer listener event.
package app.widget;

import java.util.function.Consumer;

import app.routing.ExportListenerBridge;
import app.transform.ExportEvent;
import app.util.LoopHandler;

/** Hands an export event to a listener. */
public final class ListenerTask implements LoopHandler.Event {
    public final ExportListenerBridge bridge;
    public final ExportEvent event;

    public ListenerTask(ExportListenerBridge bridge, ExportEvent event) {
        this.bridge = bridge;
        this.event = event;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void b(Object listener) {
        ((Consumer<Object>) listener).accept(event);
    }
}
