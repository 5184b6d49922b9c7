// Stand-in for Play services cloud-messaging Rpc's request table.
package requests;

import java.util.HashMap;
import java.util.Map;

/** The requests in flight, by id. */
public final class PendingRequests {
    public final Map<String, Object> inFlight = new HashMap<>();
}
