// Stand-in for Media3's SystemHandlerWrapper.
package W0;

import android.os.Handler;

/** Posts tasks to its handler (e). */
public class O_2 implements p_2 {
    public final Handler handler;

    public O_2(Handler handler) {
        this.handler = handler;
    }

    public boolean e(Runnable runnable) {
        return handler.post(runnable);
    }
}
