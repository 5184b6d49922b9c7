// Stand-in for flutter_webrtc's audio route callback.
package app.audio;

/** Hears which audio device the router selected. */
public final class RouteChangeHandler {
    public final int kind;

    public RouteChangeHandler(int kind) {
        this.kind = kind;
    }
}
