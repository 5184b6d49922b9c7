// Stand-in for datatransport's DefaultScheduler.
package app.dispatch;

import app.backends.DecoratingBackend;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Schedules events: finds their backend, and persists them on its work queue. */
public class EventDispatcher {
    public static final Logger log = Logger.getLogger("DefaultScheduler");

    /** The transport backends by name. */
    public static final class BackendRegistry {
        public final Map<String, DecoratingBackend> backends = new ConcurrentHashMap<>();

        public DecoratingBackend lookup(String name) {
            return backends.get(name);
        }
    }

    public final BackendRegistry backendLookup = new BackendRegistry();
    public final Executor workQueue;
    /** The persisted events, in order. */
    public final List<Object> store = new CopyOnWriteArrayList<>();

    public EventDispatcher(Executor workQueue) {
        this.workQueue = workQueue;
    }
}
