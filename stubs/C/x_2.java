// Stand-in for CameraX's initialisation step (renamed): run on the camera executor.
package C;

import android.content.Context;
import j0.h_2;
import java.util.concurrent.Executor;

/** Initialises CameraX; a stand-in camera has nothing to set up, so the run completes the completer. */
public final class x_2 implements Runnable {
    public final y_2 cameraX;
    public final Context context;
    public final Executor executor;
    public final int attempt;
    public final h_2 completer;
    public final long startMs;

    public x_2(y_2 cameraX, Context context, Executor executor, int attempt, h_2 completer, long startMs) {
        this.cameraX = cameraX;
        this.context = context;
        this.executor = executor;
        this.attempt = attempt;
        this.completer = completer;
        this.startMs = startMs;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
