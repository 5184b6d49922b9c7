// Stand-in for Media3's ExoPlayerImpl under a renamed name.
package b1;

import T0.g0_2;
import T0.h0_2;
import com.google.common.base.Preconditions;

/** A player of a timeline: a is its scratch window, i0 its playback info, v() the current item index. */
public class C_2 {
    public final g0_2 a = new g0_2();
    public final PlaybackInfo i0 = new PlaybackInfo();
    public final Thread applicationThread;
    public h0_2 timeline;
    public int currentIndex;

    public C_2(Thread applicationThread, h0_2 timeline) {
        this.applicationThread = applicationThread;
        this.timeline = timeline;
    }

    /** Fails unless called on the player's application thread. */
    public void f0() {
        Preconditions.checkState(Thread.currentThread() == applicationThread, "Player is accessed on the wrong thread");
    }

    public h0_2 z() {
        return timeline;
    }

    public int v() {
        return currentIndex;
    }

    /** The playback error (f) and track selection (i). */
    public static class PlaybackInfo {
        public Object f;
        public final TrackSelection i = new TrackSelection();
    }

    /** The selected tracks (d). */
    public static class TrackSelection {
        public Object d;
    }
}
