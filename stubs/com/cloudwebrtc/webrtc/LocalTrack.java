// Stand-in for flutter_webrtc's LocalTrack.
package com.cloudwebrtc.webrtc;

import org.webrtc.MediaStreamTrack;

/** A track made on this device. */
public class LocalTrack {
    public final MediaStreamTrack track;

    public LocalTrack(MediaStreamTrack track) {
        this.track = track;
    }

    public String id() {
        return track.id();
    }
}
