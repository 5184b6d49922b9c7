// Stand-in for a name several library roles share: a stream source started by a stream handler, and Play services' call-record cleanup listener.
package app.storage;

import app.api.RequestRecord;
import l4.c_2;
import l4.j;
import l4.k_2;

/** refresh() starts the source when a listener is set; as a listener, drops the completer from the record when its task completes. */
public class PendingTask implements c_2, E.m0_2 {
    public Object listener;
    public boolean active;
    public final RequestRecord record;
    public final k_2 completer;

    public PendingTask() {
        this(null, null);
    }

    public PendingTask(RequestRecord record, k_2 completer) {
        this.record = record;
        this.completer = completer;
    }

    public void refresh() {
        active = listener != null;
    }

    @Override
    public void t(j task) {
        record.taskCompletions.remove(completer);
    }
}
