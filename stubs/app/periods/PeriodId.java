// Stand-in for Media3's MediaSource.MediaPeriodId (also named app.timeline.PeriodKey).
package app.periods;

import app.timeline.PeriodKey;

/** Names a media period. */
public class PeriodId extends PeriodKey {
}
