// Stand-in for Media3's DefaultAnalyticsCollector.
package metrics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The analytics listeners of a player. */
public class AnalyticsDispatcher {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
}
