// Stand-in for Media3's RtspSessionTiming (the Range header).
package app.streaming;

import app.media.MalformedMessageException;

/** The start of an "npt=start-end" range, in milliseconds. */
public final class RangeHeader {
    public static final RangeHeader DEFAULT = new RangeHeader(0);

    public final long startMs;

    public RangeHeader(long startMs) {
        this.startMs = startMs;
    }

    /**
     * Keeps only the start, whereas Media3's RtspSessionTiming also reads the end to give a
     * duration.
     */
    public static RangeHeader parse(String value) throws MalformedMessageException {
        String trimmed = value.trim();
        int dash = trimmed.indexOf('-');
        if (!trimmed.startsWith("npt=") || dash < 0) {
            throw MalformedMessageException.create("Malformed Range header: " + value, null);
        }
        String start = trimmed.substring(4, dash);
        try {
            return new RangeHeader(start.equals("now") ? 0 : (long) (Double.parseDouble(start) * 1000));
        } catch (NumberFormatException e) {
            throw MalformedMessageException.create("Malformed Range header: " + value, e);
        }
    }
}
