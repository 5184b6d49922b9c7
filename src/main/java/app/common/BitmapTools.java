package app.common;

import Z6.a_2;

/** A job's cancel handle: cancel() runs the job's cancel action. */
public class BitmapTools {
    public final a_2 action;

    public BitmapTools(a_2 action) {
        this.action = action;
    }

    public void cancel() {
        action.c();
    }
}
