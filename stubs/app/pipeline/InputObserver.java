// Stand-in for CameraX's Observable.Observer.
package app.pipeline;

/** Hears each new value of an observable. */
public interface InputObserver {
    void onNewData(Object value);
}
