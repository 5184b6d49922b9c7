// Stand-in for Firebase components' ComponentContainer and CameraX camera2's CaptureSessionRepository (this shared name's roles).
package camera;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

import di.Qualified;

/**
 * Gives a component factory its dependencies, by class or as a lazy provider. As a capture
 * session repository it keeps the open sessions under its lock.
 */
public abstract class Registry {
    public final Object lock = new Object();
    public final Set sessions = new LinkedHashSet();

    public abstract Supplier getProvider(Class type);

    public abstract Set setOf(Qualified qualified);

    public Object get(Class type) {
        return getProvider(type).get();
    }

    public void unregister(SynchronizedSession session) {
        synchronized (lock) {
            sessions.remove(session);
        }
    }
}
