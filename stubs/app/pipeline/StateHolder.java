// Stand-in for CameraX's LiveDataObservable.
package app.pipeline;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** An observable value kept in a LiveData. */
public class StateHolder {
    /** The LiveData: its forever-observers. */
    public static final class LiveState {
        public final Set<StateObserver> observers = new CopyOnWriteArraySet<>();

        /** removeObserver. */
        public void h(StateObserver observer) {
            observers.remove(observer);
        }

        /** observeForever. */
        public void d(StateObserver observer) {
            observers.add(observer);
        }
    }

    public final LiveState liveState = new LiveState();
}
