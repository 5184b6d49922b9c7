// Stand-in for Media3's ExoPlayerImpl.
package app.player;

import app.periods.PeriodId;

/** The player: its timeline and the period playing now. */
public class PlayerImpl {
    public volatile Object timeline;
    public volatile PeriodId playingPeriod;

    public Object currentTimeline() {
        return timeline;
    }
}
