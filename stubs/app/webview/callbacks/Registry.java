// Stand-in for webview_flutter's PigeonInstanceManager.
package app.webview.callbacks;

import android.os.Handler;
import app.bridge.ApiHolder;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/** The instance manager's maps, reference queue and cleanup scheduling. */
public class Registry {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final HashMap weakIdentifiers = new HashMap();
    public final HashMap instancesById = new HashMap();
    public final HashMap retainedById = new HashMap();
    public Handler handler;
    public Runnable cleanupRunnable;
    public long cleanupDelay;
    public boolean closed;
    public ApiHolder api;
}
