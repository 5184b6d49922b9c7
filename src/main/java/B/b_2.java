package B;

import android.app.Activity;

/** Keeps the activity's screen on (awake) or lets it turn off. */
public final class b_2 implements Runnable {
    public final Activity activity;
    public final boolean awake;

    public b_2(Activity activity, boolean awake) {
        this.activity = activity;
        this.awake = awake;
    }

    @Override
    public void run() {
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
        if (awake) {
            activity.getWindow().addFlags(128);
        } else {
            activity.getWindow().clearFlags(128);
        }
    }
}
