// Stand-in for flutter_webrtc's audio recording session.
package app.audio;

import android.os.Handler;

/** A recording session and the handler its replies go out on. */
public class AudioSession {
    public final Handler handler;

    public AudioSession(Handler handler) {
        this.handler = handler;
    }
}
