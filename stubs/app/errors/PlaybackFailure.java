// Stand-in for Media3's RtspPlaybackException.
package app.errors;

import java.io.IOException;

/** An RTSP playback failure. */
public class PlaybackFailure extends IOException {
    public PlaybackFailure(String message) {
        super(message);
    }

    public PlaybackFailure(Throwable cause) {
        super(cause);
    }
}
