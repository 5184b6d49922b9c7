// Stand-in for Media3's RtspClient (the state its message handling reads and writes).
package app.streaming;

import android.net.Uri;
import android.util.SparseArray;

import java.util.List;

import app.auth.UserCredentials;
import app.callbacks.SessionCallback;
import app.errors.PlaybackFailure;
import app.message.MessageChannel;

/** An RTSP session with its server; the track setup that follows a response is the client's own. */
public abstract class RtspClient {
    /** Told when playback starts at a position, with each track's timing. */
    public interface PlaybackListener {
        void onPlaybackStarted(long startPositionUs, List timing);
    }

    /** Writes a message's lines to the server. */
    public interface Sender {
        void send(List<String> lines);
    }

    public final MessageChannel channel = new MessageChannel(this);
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public SessionCallback sessionCallback;
    public PlaybackListener playbackListener;
    public Sender sender;
    /** -1 before setup, 0 ready, 1 set up, 2 playing. */
    public int state = -1;
    public Uri uri;
    public UserCredentials credentials;
    public String userAgent;
    public String sessionId;
    public long timeoutMs = 60000;
    public long pendingSeekUs;
    public KeepAliveTask keepAlive;
    public boolean authAttempted;
    public RtspUtil.AuthInfo authInfo;

    /** Sets up the next track, or starts playing once all are set up. */
    public abstract void onSetupComplete();

    /** Takes the session description of a DESCRIBE response. */
    public abstract void onDescribed(Object sessionDescription);

    /** A PAUSE was answered. */
    public abstract void onPaused();

    public static void fail(RtspClient client, PlaybackFailure error) {
        client.sessionCallback.onSessionError(error.getMessage(), error);
    }
}
