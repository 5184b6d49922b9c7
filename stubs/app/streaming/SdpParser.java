// Stand-in for Media3's SessionDescriptionParser.
package app.streaming;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.collect.FrozenMultimap;
import app.media.MalformedMessageException;

/** Reads an SDP body's "t=value" lines into their values by type. */
public final class SdpParser {
    private SdpParser() {
    }

    /**
     * Unlike Media3's parser, this stub builds no session description and never checks for
     * required fields; it only groups values by line type.
     */
    public static FrozenMultimap parse(String body) throws MalformedMessageException {
        Map<String, List<String>> values = new LinkedHashMap<>();
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw MalformedMessageException.create("Malformed SDP line: " + line, null);
            }
            values.computeIfAbsent(line.substring(0, 1), k -> new ArrayList<>()).add(line.substring(2));
        }
        return new FrozenMultimap(values);
    }
}
