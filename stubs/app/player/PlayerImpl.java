// Stand-in for Media3's ExoPlayerImpl (its timeline, playing period, listeners and analytics collector).
package app.player;

import app.periods.PeriodId;
import app.rtsp.AnalyticsCollector;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The player: its timeline, the period playing now, its event listeners and analytics collector. */
public class PlayerImpl {
    public volatile Object timeline;
    public volatile PeriodId playingPeriod;
    public final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();

    public Object currentTimeline() {
        return timeline;
    }
}
