// Stand-in for Media3's AudioSink.Listener (the release callback).
package app.tasks;

/** Hears that an AudioTrack was released. */
public interface TrackCallbacks {
    void onAudioTrackReleased();
}
