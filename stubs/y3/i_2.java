// Stand-in for datatransport's EventInternal under a renamed name.
package y3;

import java.util.Map;

/** An event's metadata; i() starts a builder from it. */
public class i_2 {
    public final Map<String, String> metadata;

    public i_2(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public h_2 i() {
        return new h_2(metadata);
    }
}
