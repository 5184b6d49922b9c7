// Stand-in for CameraX's LiveDataObservable.Result (also its immediate future's value).
package core;

/** A value. */
public class ValueResult {
    public final Object value;

    public ValueResult(Object value) {
        this.value = value;
    }
}
