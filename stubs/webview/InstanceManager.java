// Stand-in for webview_flutter's instance manager.
package webview;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/** Identifiers of the native instances known to Dart. */
public class InstanceManager {
    public final Map<Object, Long> identifiers = Collections.synchronizedMap(new IdentityHashMap<>());

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }
}
