// Stand-in for datatransport's SQLiteEventStore under a renamed name.
package F3;

import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The event store: stored events, their database (metadata and deletes run there) and dropped-event counts. */
public class o_2 implements c_2 {
    public final SQLiteDatabase db;
    public final a_2 f0;
    public final List<k_2> events = new ArrayList<>();
    public final Map<String, Long> droppedCounts = new LinkedHashMap<>();

    public o_2(SQLiteDatabase db, a_2 f0) {
        this.db = db;
        this.f0 = f0;
    }

    public SQLiteDatabase b() {
        return db;
    }

    /** The stored events of a transport context, at most limit of them. */
    public ArrayList h(SQLiteDatabase database, y3.u_2 context, int limit) {
        ArrayList found = new ArrayList();
        for (k_2 event : events) {
            if (found.size() < limit && event.c().equals(context)) {
                found.add(event);
            }
        }
        return found;
    }

    /** Adds count dropped events of a log source for a reason. */
    public void n(long count, B3.c_2 reason, String logSource) {
        droppedCounts.merge(logSource + "/" + reason, count, Long::sum);
    }

    /** The events' ids as an SQL list, e.g. "(3,7)". */
    public static String t(Iterable events) {
        StringBuilder ids = new StringBuilder("(");
        for (Object event : events) {
            if (ids.length() > 1) {
                ids.append(',');
            }
            ids.append(((k_2) event).b());
        }
        return ids.append(')').toString();
    }
}
