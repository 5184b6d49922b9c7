// Stand-in for CameraX LiveDataObservable's LiveDataObserverAdapter.
package core;

import java.util.concurrent.atomic.AtomicBoolean;

/** An observer and whether it still receives values. */
public class ObserverWrapper {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Observer observer;

    public ObserverWrapper(Observer observer) {
        this.observer = observer;
    }

    /** CameraX's Observable.Observer. */
    public interface Observer {
        void onNewData(Object value);
    }
}
