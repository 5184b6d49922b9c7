// Stand-in for webview_flutter's PigeonInstanceManager.
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import app.webview.callbacks.CancelCheck;
import app.webview.callbacks.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * The native instances known to the Dart side, by identifier: weakly (instancesById, with the
 * queued Reference back to its id in weakIdentifiers) and, until Dart drops it, strongly
 * (retainedById). The sweep (cleanupRunnable, on handler every cleanupDelay ms) tells Dart of
 * collected instances through api. webview.InstanceManager and app.webview.callbacks.Registry
 * are its other names; as app.webview.callbacks.CancelCheck, hasInstance is containsInstance.
 */
public class InstanceRegistry implements CancelCheck {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final HashMap weakIdentifiers = new HashMap();
    public final HashMap instancesById = new HashMap();
    public final HashMap retainedById = new HashMap();
    public final WeakHashMap<Object, Long> identifiers = new WeakHashMap<>();
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable cleanupRunnable;
    public long cleanupDelay = 3000;
    public boolean closed;
    public ApiHolder api;
    private long nextIdentifier = 65536;

    /** Adds an instance the Dart side made under its identifier. */
    public void addDartCreatedInstance(Object instance, long identifier) {
        Reference reference = new Reference(instance, queue);
        identifiers.put(instance, identifier);
        weakIdentifiers.put(reference, identifier);
        instancesById.put(identifier, reference);
        retainedById.put(identifier, instance);
    }

    /** Adds an instance made here; its new identifier. */
    public long addInstance(Object instance) {
        long identifier = nextIdentifier++;
        addDartCreatedInstance(instance, identifier);
        return identifier;
    }

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    @Override
    public boolean hasInstance(Object instance) {
        return containsInstance(instance);
    }

    public Object getInstance(long identifier) {
        Reference reference = (Reference) instancesById.get(identifier);
        return reference == null ? null : reference.get();
    }

    /** Drops the strong reference the Dart side let go of; the instance it held. */
    public Object remove(long identifier) {
        return retainedById.remove(identifier);
    }

    /** Stops the sweep. */
    public void close() {
        closed = true;
        if (cleanupRunnable != null) {
            handler.removeCallbacks(cleanupRunnable);
        }
    }
}
