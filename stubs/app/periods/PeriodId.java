// Stand-in for Media3's MediaSource.MediaPeriodId.
package app.periods;

/** Names a media period. */
public class PeriodId {
}
