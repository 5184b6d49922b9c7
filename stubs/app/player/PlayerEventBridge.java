// Stand-in for Media3's ExoPlayerImpl analytics hop.
package app.player;

import app.util.PeriodQueueTracker;

/** Hands player events to its analytics collector. */
public class PlayerEventBridge {
    /** Media3's DefaultAnalyticsCollector: the player and its media period queue tracker. */
    public static final class Analytics {
        public final PeriodQueueTracker periodTracker = new PeriodQueueTracker();
        public final Object player;

        public Analytics(Object player) {
            this.player = player;
        }
    }

    public final Analytics analytics;

    public PlayerEventBridge(Analytics analytics) {
        this.analytics = analytics;
    }
}
