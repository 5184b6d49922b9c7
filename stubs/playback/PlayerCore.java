// Stand-in for Media3's ExoPlayerImpl (the part that holds its analytics).
package playback;

import metrics.AnalyticsDispatcher;

/** A player with its analytics collector. */
public class PlayerCore {
    public final AnalyticsDispatcher analytics = new AnalyticsDispatcher();
}
