// Stand-in for WebRTC's MediaStreamTrack.
package org.webrtc;

/** A media track with its id. */
public class MediaStreamTrack {
    private final String id;

    public MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
