// Stand-in for Media3's analytics MediaPeriodQueueTracker.
package app.util;

import app.timeline.PeriodKey;

/** The media period now playing. */
public class PeriodQueueTracker {
    public PeriodKey currentPeriod;
}
