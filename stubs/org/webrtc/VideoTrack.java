// Stand-in for WebRTC's VideoTrack.
package org.webrtc;

/** A video media track. */
public class VideoTrack extends MediaStreamTrack {
    public VideoTrack(String id) {
        super(id);
    }
}
