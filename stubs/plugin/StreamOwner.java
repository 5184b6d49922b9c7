// Stand-in for a stream plugin's handler owner: the source its stream handler starts and stops.
package plugin;

import app.storage.PendingTask;

/** Owns the stream source. */
public class StreamOwner {
    public final PendingTask task;

    public StreamOwner(PendingTask task) {
        this.task = task;
    }
}
