// Stand-in for WebRTC's AudioTrackSink.
package org.webrtc;

/** Receives an audio track's data. */
public interface AudioTrackSink {
}
