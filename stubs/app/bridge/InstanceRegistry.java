// Stand-in for webview_flutter's PigeonInstanceManager.
package app.bridge;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** The native instances known to the Dart side. */
public class InstanceRegistry {
    private final Set<Object> instances = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public void addInstance(Object instance) {
        instances.add(instance);
    }

    public boolean containsInstance(Object instance) {
        return instances.contains(instance);
    }
}
