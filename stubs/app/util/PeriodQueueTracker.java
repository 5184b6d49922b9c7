// Stand-in for Media3's MediaPeriodQueueTracker.
package app.util;

import app.collect.FrozenSequence;
import app.periods.PeriodId;
import app.player.PlayerImpl;
import app.timeline.TimelinePeriod;

/** The player's media period queue: first, requested and current periods, and the timeline. */
public class PeriodQueueTracker {
    public Object periodQueue = FrozenSequence.copyOf(java.util.Collections.emptyList());
    public Object firstPeriod;
    public Object requestedPeriod;
    public Object currentPeriod;
    public Object period = new TimelinePeriod();
    public Object timeline;

    public void update(Object timeline) {
        this.timeline = timeline;
    }

    /** The queued period the player is playing, else the first one queued. */
    public static PeriodId findCurrent(Object player, FrozenSequence queue, PeriodId first, TimelinePeriod period) {
        PeriodId playing = player instanceof PlayerImpl ? ((PlayerImpl) player).playingPeriod : null;
        if (playing != null && queue.contains(playing)) {
            return playing;
        }
        return first;
    }
}
