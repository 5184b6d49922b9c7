// Stand-in for Play services' API manager client entry.
package app.api;

import java.util.HashMap;
import java.util.Map;

import N3.f_2;

/** The connected client a call runs on, and its registered listener holders by key. */
public final class ApiCallContext {
    public final f_2 client;
    public final Map resultHolders = new HashMap();

    public ApiCallContext(f_2 client) {
        this.client = client;
    }
}
