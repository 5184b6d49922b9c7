// Stand-in for androidx.lifecycle's LiveData as CameraX's LiveDataObservable uses it.
package core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** A value and its observers. */
public class LiveData {
    public final Set<Object> observers = new CopyOnWriteArraySet<>();
    public volatile Object value;

    public Object getValue() {
        return value;
    }

    public void removeObserver(Object observer) {
        observers.remove(observer);
    }
}
