/*
 * Each run either sets or clears FLAG_KEEP_SCREEN_ON on the activity's window, depending on awake,
 * so running the same instance again has the same effect.
 */
package B;

import android.app.Activity;
import android.view.WindowManager;

/** Keeps the activity's screen on (awake) or lets it turn off. */
public final class KeepScreenOnTask implements Runnable {
    public final Activity activity;
    public final boolean awake;

    public KeepScreenOnTask(Activity activity, boolean awake) {
        this.activity = activity;
        this.awake = awake;
    }

    @Override
    public void run() {
        if (awake) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // Clearing a flag that is not set leaves the window unchanged.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
