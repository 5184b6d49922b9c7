// Stand-in for the shared name of several library roles; here a stream source that a stream handler starts and stops.
package app.storage;

/** A stream source: refresh() starts it when a listener is set and stops it when not. */
public class PendingTask implements E.m0_2 {
    public Object listener;
    public boolean active;

    public void refresh() {
        active = listener != null;
    }
}
