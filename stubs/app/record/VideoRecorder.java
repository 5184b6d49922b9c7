// Stand-in for CameraX's Recorder.
package app.record;

import app.recording.RecordingSession;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import java.util.concurrent.Executor;

/** The recorder's executor and the future its pending setup waits on. */
public class VideoRecorder {
    public Executor executor;
    public final SettableFuture<Object> pending = SettableFuture.create();

    public ListenableFuture<Object> pendingFuture() {
        return pending;
    }

    /** Deactivates the encoder surface of the session. */
    public static void deactivateSurface(RecordingSession session) {
        session.surfaceActive = false;
    }
}
