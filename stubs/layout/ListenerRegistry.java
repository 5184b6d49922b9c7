// Stand-in for WindowManager's sidecar backend (its listener list).
package layout;

import java.util.concurrent.CopyOnWriteArrayList;

/** The registered layout listeners. */
public final class ListenerRegistry {
    public final CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();
}
