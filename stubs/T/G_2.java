// Stand-in for CameraX's Recorder (no encoder: a stopped clip is a small placeholder file).
package T;

import android.net.Uri;
import cameracore.RecordEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * The recorder: under lock g it keeps the last id (n), the state (i), the active (l) and pending (m)
 * recordings; d runs its work and B holds its media spec.
 */
public final class G_2 {
    public final Object g = new Object();
    public long n;
    public F_2 i = F_2.IDLING;
    public i_2 l;
    public i_2 m;
    public final Executor d;
    public final Object B = new d_2(new c_2(1));

    public G_2(Executor executor) {
        this.d = executor;
    }

    /** The current value of an observable (here the media spec itself). */
    public static Object l(Object observable) {
        return observable;
    }

    public void B(F_2 state) {
        synchronized (g) {
            i = state;
        }
    }

    /** Ends a recording that could not start, with an error code. */
    public void j(i_2 recording, int error) {
        recording.send(new RecordEvent.Finalize(null, error));
    }

    void startPending() {
        i_2 recording;
        synchronized (g) {
            recording = m;
            if (recording == null) {
                return;
            }
            m = null;
            l = recording;
            i = F_2.RECORDING;
        }
        recording.send(new RecordEvent.Start());
    }

    void stop(long id) {
        i_2 recording;
        synchronized (g) {
            recording = l;
            if (recording == null || recording.id != id) {
                return;
            }
            l = null;
            i = F_2.IDLING;
        }
        d.execute(() -> {
            Uri uri = null;
            int error = 0;
            try {
                uri = writeClip(recording);
            } catch (IOException e) {
                error = 4;
            }
            recording.send(new RecordEvent.Finalize(uri, error));
        });
    }

    private static Uri writeClip(i_2 recording) throws IOException {
        String name = recording.options.a.contentValues.getAsString("_display_name");
        File file = new File(recording.context.getCacheDir(), name != null ? name : "clip_" + recording.id + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'});
        }
        return Uri.fromFile(file);
    }
}
