// Stand-in for Media3's AnalyticsListener.EventTime under a renamed name.
package c1;

/** When an analytics event happened. */
public class a_2 {
}
