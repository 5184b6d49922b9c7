// Stand-in for Play services' call-record cleanup listener (one of this shared name's roles).
package app.storage;

import app.api.RequestRecord;
import l4.c_2;
import l4.j;
import l4.k_2;

/** When the completer's task completes, drops the completer from the record. */
public class PendingTask implements c_2 {
    public final RequestRecord record;
    public final k_2 completer;

    public PendingTask(RequestRecord record, k_2 completer) {
        this.record = record;
        this.completer = completer;
    }

    @Override
    public void t(j task) {
        record.taskCompletions.remove(completer);
    }
}
