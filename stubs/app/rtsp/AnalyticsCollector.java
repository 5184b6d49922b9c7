// Stand-in for Media3's DefaultAnalyticsCollector under another name.
package app.rtsp;

import android.os.SystemClock;

import app.timeline.PeriodKey;
import app.util.PeriodQueueTracker;

/** Sends analytics events, stamped with the time and period, to the listeners. */
public class AnalyticsCollector extends metrics.AnalyticsDispatcher {
    /** When and for which media period an event happened. */
    public static final class EventTime {
        public final long realtimeMs;
        public final PeriodKey period;

        public EventTime(long realtimeMs, PeriodKey period) {
            this.realtimeMs = realtimeMs;
            this.period = period;
        }
    }

    public final PeriodQueueTracker periodTracker = new PeriodQueueTracker();

    public EventTime eventTimeFor(PeriodKey period) {
        return new EventTime(SystemClock.elapsedRealtime(), period);
    }

    public void sendEvent(EventTime eventTime, int eventFlag, ListenerInvoker invoker) {
        for (Object listener : listeners) {
            invoker.invoke(listener, eventTime, eventFlag);
        }
    }
}
