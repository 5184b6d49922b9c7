// Stand-in for a task runner (app.util name).
package app.util;

import android.os.Handler;
import android.os.Looper;

/** Runs an action on the calling thread's looper after the current message (at once without a looper). */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void execute(Action action) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            action.call();
        } else {
            new Handler(looper).post(action::call);
        }
    }
}
