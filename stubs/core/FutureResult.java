// Stand-in for CameraX Futures' callback listener of a done future.
package core;

/** The done future's value holder. */
public class FutureResult {
    public final ValueResult holder;

    public FutureResult(ValueResult holder) {
        this.holder = holder;
    }
}
