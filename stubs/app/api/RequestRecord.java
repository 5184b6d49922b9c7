// Stand-in for Play services' pending-call record.
package app.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The completers of calls in flight, with their success flags. */
public final class RequestRecord {
    public final Map taskCompletions = Collections.synchronizedMap(new HashMap());
}
