// Stand-in for Media3's MediaSourceEventListener under a renamed name.
package r1;

/** Told of a media source event for a window and media period. */
public interface Q_2 {
    void v(int windowIndex, Object mediaPeriodId, o1.h_2 data);
}
