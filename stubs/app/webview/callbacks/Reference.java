// Stand-in for webview_flutter's weak reference to a registered instance.
package app.webview.callbacks;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak reference queued once its instance is collected. */
public class Reference extends WeakReference<Object> {
    public Reference(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}
