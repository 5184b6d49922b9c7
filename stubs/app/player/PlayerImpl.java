// Stand-in for Media3's ExoPlayerImpl (its listeners and analytics collector).
package app.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.rtsp.AnalyticsCollector;

/** A player's event listeners and analytics collector. */
public class PlayerImpl {
    public final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
}
