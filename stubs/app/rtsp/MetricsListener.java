// Stand-in for Media3's MediaMetricsListener under another name.
package app.rtsp;

import android.content.Context;
import android.media.metrics.PlaybackSession;

/** Another name of metrics.MetricsCollector. */
public class MetricsListener extends metrics.MetricsCollector {
    public MetricsListener(Context context, PlaybackSession playbackSession) {
        super(context, playbackSession);
    }
}
