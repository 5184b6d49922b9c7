// Stand-in for Media3's SpeedProvider.
package timing;

/** The playback speed over time; nextChangeTimeAfter gives Long.MIN_VALUE + 1 when there are no more changes. */
public interface SpeedSchedule {
    float speedAt(long timeUs);

    long nextChangeTimeAfter(long timeUs);
}
