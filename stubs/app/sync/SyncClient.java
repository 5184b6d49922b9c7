// Stand-in for a sync client of an unknown library.
package app.sync;

/** A sync step that runs on its serial scheduler. */
public abstract class SyncClient implements Runnable {
    public Object scheduler;
}
