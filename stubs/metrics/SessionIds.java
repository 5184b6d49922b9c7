// Stand-in for Media3's PlayerId log session id holder (API 31).
package metrics;

import android.media.metrics.LogSessionId;

/** The log session id of a player. */
public class SessionIds {
    public LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
}
