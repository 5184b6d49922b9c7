// Stand-in for CameraX's Recorder.RecordingRecord.
package T;

import android.content.Context;
import cameracore.RecordEvent;
import java.util.concurrent.Executor;

/** A recording as the recorder keeps it: its options, its listener and the context it writes with. */
public final class i_2 {
    public final n_2 options;
    public final Executor executor;
    public final K.a_2 listener;
    public final boolean audioEnabled;
    public final long id;
    public Context context;

    public i_2(n_2 options, Executor executor, K.a_2 listener, boolean audioEnabled, long id) {
        this.options = options;
        this.executor = executor;
        this.listener = listener;
        this.audioEnabled = audioEnabled;
        this.id = id;
    }

    public void e(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sends an event to the listener on its executor. */
    public void send(RecordEvent event) {
        executor.execute(() -> listener.accept(event));
    }
}
