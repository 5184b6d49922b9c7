// Stand-in for flutter_webrtc's MethodCallHandlerImpl (the track hop run on the main thread).
package com.cloudwebrtc.webrtc;

import org.webrtc.MediaStreamTrack;

/** flutter_webrtc's method handler; dispatchTrackEvent hands a peer's track event to the handler's body. */
public abstract class MethodCallHandlerImpl {
    protected abstract void onTrackEvent(String peerConnectionId, String message, MediaStreamTrack track, String trackId);

    public static void dispatchTrackEvent(MethodCallHandlerImpl handler, String peerConnectionId, String message, MediaStreamTrack track, String trackId) {
        handler.onTrackEvent(peerConnectionId, message, track, trackId);
    }
}
