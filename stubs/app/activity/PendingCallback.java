// Stand-in for a host component's pending callback (library unknown).
package app.activity;

/** Work waiting to run on a host component's executor. */
public interface PendingCallback extends Runnable {
}
