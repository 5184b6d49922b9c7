// Stand-in for Media3's MediaPeriodId.
package app.timeline;

/** Identifies a media period. */
public class PeriodKey {
}
