// Stand-in for Media3's DefaultAudioSink shared release state.
package app.audiotrack;

import java.util.concurrent.ExecutorService;

/** The executor that releases AudioTracks and the count of releases still pending. */
public final class AudioTrackReleaser {
    public static final Object LOCK = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioTrackReleaser() {
    }
}
