// Stand-in for a Media3 state guarded by a lock.
package app.engine;

/** State changed under its lock; prepare readies it for the guarded call. */
public abstract class LockedState {
    public final Object lock = new Object();

    public abstract void prepare();
}
