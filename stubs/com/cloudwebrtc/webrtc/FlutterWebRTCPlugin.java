// Stand-in for flutter_webrtc's FlutterWebRTCPlugin.
package com.cloudwebrtc.webrtc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The plugin instance (sharedSingleton once registered) and the local tracks it holds by id. */
public class FlutterWebRTCPlugin {
    public static FlutterWebRTCPlugin sharedSingleton;
    public final Map<String, LocalTrack> localTracks = new ConcurrentHashMap<>();

    public LocalTrack getLocalTrack(String trackId) {
        return localTracks.get(trackId);
    }
}
