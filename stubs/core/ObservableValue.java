// Stand-in for CameraX's LiveDataObservable.
package core;

/** An observable backed by live data. */
public class ObservableValue {
    public final LiveData liveData = new LiveData();
}
