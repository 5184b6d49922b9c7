// Stand-in for Media3's ListenerSet.
package app.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners of one type; post hands an event to each of them. */
public class LoopHandler {
    /** An event as a call on one listener. */
    public interface Event extends W0.s_2 {
    }

    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    /** eventFlag is the event's type, -1 when unset. */
    public void post(int eventFlag, W0.s_2 event) {
        for (Object listener : listeners) {
            event.b(listener);
        }
    }
}
