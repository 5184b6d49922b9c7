// Stand-in for Media3's RtspHeaders.Builder.
package app.streaming;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collects RTSP headers under their canonical names. */
public final class HeadersBuilder {
    final Map<String, List<String>> values = new LinkedHashMap<>();

    public HeadersBuilder() {
    }

    /** The headers every message carries: CSeq, User-Agent and, within a session, Session. */
    public HeadersBuilder(int cseq, String userAgent, String sessionId) {
        add("CSeq", String.valueOf(cseq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public HeadersBuilder add(String name, String value) {
        values.computeIfAbsent(RtspHeaders.canonical(name.trim()), k -> new ArrayList<>()).add(value.trim());
        return this;
    }

    /** Adds "Name: value" lines. */
    public HeadersBuilder addAll(List<String> lines) {
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                add(line.substring(0, colon), line.substring(colon + 1));
            }
        }
        return this;
    }
}
