// Stand-in for Media3's MediaMetricsListener.
package metrics;

import android.content.Context;
import android.media.metrics.PlaybackSession;

/** Reports a player's analytics to its platform playback session. */
public class MetricsCollector {
    public final Context context;
    public final PlaybackSession playbackSession;

    public MetricsCollector(Context context, PlaybackSession playbackSession) {
        this.context = context;
        this.playbackSession = playbackSession;
    }
}
