// Stand-in for a library owner of a main-thread handler.
package c6;

import android.os.Handler;

/** Holds the handler (b) its tasks are posted to. */
public class c_2 {
    public final Handler b;

    public c_2(Handler handler) {
        this.b = handler;
    }
}
