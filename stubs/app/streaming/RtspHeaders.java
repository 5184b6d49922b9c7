// Stand-in for Media3's RtspHeaders.
package app.streaming;

import app.collect.FrozenList;
import app.collect.FrozenMultimap;

/** RTSP headers, looked up by name whatever its case. */
public final class RtspHeaders {
    private static final String[] NAMES = {"Accept", "Authorization", "CSeq", "Location", "Public", "Range",
        "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};

    public final FrozenMultimap values;

    public RtspHeaders(HeadersBuilder builder) {
        this.values = new FrozenMultimap(builder.values);
    }

    /** A known header's canonical spelling; other names as they are. */
    public static String canonical(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    /** The first value of a header, or null. */
    public String get(String name) {
        FrozenList<String> list = values.get(canonical(name));
        return list.isEmpty() ? null : list.get(0);
    }
}
