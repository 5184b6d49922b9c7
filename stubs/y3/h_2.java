// Stand-in for datatransport's EventInternal.Builder under a renamed name.
package y3;

import java.util.LinkedHashMap;
import java.util.Map;

/** Adds metadata (a) and builds the event (c). */
public class h_2 {
    public final Map<String, String> metadata;

    public h_2(Map<String, String> metadata) {
        this.metadata = new LinkedHashMap<>(metadata);
    }

    public h_2 a(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public i_2 c() {
        return new i_2(new LinkedHashMap<>(metadata));
    }
}
