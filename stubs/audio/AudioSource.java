// Stand-in for flutter_webrtc's audio-track source (the track a sink is added to).
package audio;

import org.webrtc.AudioTrackSink;

/** An audio track seen as a source of sinks. */
public interface AudioSource {
    String id();

    void addSink2(AudioTrackSink sink);

    void removeSink2(AudioTrackSink sink);
}
