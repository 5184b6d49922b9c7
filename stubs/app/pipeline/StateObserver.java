// Stand-in for CameraX's LiveDataObservable.LiveDataObserverAdapter.
package app.pipeline;

/** An observer of a StateHolder's LiveData. */
public interface StateObserver {
}
