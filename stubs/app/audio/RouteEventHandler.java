// Stand-in for flutter_webrtc's audio focus listener.
package app.audio;

/** Hears of audio focus changes for the router. */
public final class RouteEventHandler {
    public final int kind;

    public RouteEventHandler(int kind) {
        this.kind = kind;
    }
}
