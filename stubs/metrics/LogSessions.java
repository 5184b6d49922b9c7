// Stand-in for Media3's PlayerId log session helpers.
package metrics;

import android.media.metrics.LogSessionId;

/** Whether a log session id is still unset. */
public final class LogSessions {
    private LogSessions() {
    }

    public static boolean isUnset(LogSessionId id) {
        return LogSessionId.LOG_SESSION_ID_NONE.equals(id);
    }
}
