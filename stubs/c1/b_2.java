// Stand-in for Media3's AnalyticsListener under a renamed name.
package c1;

/** Told of playback analytics events. */
public interface b_2 {
    void g(a_2 eventTime, o1.h_2 data);

    void j(T0.b0_2 player, app.common.BitmapTools events);
}
