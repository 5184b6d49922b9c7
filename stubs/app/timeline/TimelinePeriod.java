// Stand-in for Media3's Timeline.Period.
package app.timeline;

/** A period of a timeline (a reusable holder). */
public class TimelinePeriod {
}
