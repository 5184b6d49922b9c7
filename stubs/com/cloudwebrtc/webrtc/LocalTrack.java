// Stand-in for flutter_webrtc's LocalTrack.
package com.cloudwebrtc.webrtc;

/** A local media track. */
public class LocalTrack {
}
