// Stand-in for Media3's RtspTrackTiming (the RTP-Info header).
package app.streaming;

import android.net.Uri;

import app.collect.ArrayFrozenList;
import app.collect.FrozenListBuilder;
import app.media.MalformedMessageException;

/** Parses "url=...;seq=...;rtptime=..." entries, one per track. */
public final class RtpInfoParser {
    /** A track's uri, first sequence number and RTP timestamp. */
    public static final class Timing {
        public final Uri uri;
        public final int sequenceNumber;
        public final long rtpTimestamp;

        public Timing(Uri uri, int sequenceNumber, long rtpTimestamp) {
            this.uri = uri;
            this.sequenceNumber = sequenceNumber;
            this.rtpTimestamp = rtpTimestamp;
        }
    }

    private RtpInfoParser() {
    }

    public static ArrayFrozenList parse(Uri base, String value) throws MalformedMessageException {
        FrozenListBuilder<Timing> timings = new FrozenListBuilder<>();
        for (String entry : value.split(",")) {
            Uri uri = null;
            int seq = -1;
            long rtpTime = -1;
            try {
                for (String attribute : entry.split(";")) {
                    int eq = attribute.indexOf('=');
                    String name = attribute.substring(0, Math.max(eq, 0)).trim();
                    String attrValue = attribute.substring(eq + 1).trim();
                    // Attributes other than url, seq and rtptime are skipped here, whereas
                    // Media3's RtspTrackTiming rejects an unknown attribute name as malformed.
                    if (name.equals("url")) {
                        Uri parsed = Uri.parse(attrValue);
                        uri = parsed.isAbsolute() ? parsed : base.buildUpon().appendEncodedPath(attrValue).build();
                    } else if (name.equals("seq")) {
                        seq = Integer.parseInt(attrValue);
                    } else if (name.equals("rtptime")) {
                        rtpTime = Long.parseLong(attrValue);
                    }
                }
            } catch (NumberFormatException e) {
                throw MalformedMessageException.create("Malformed RTP-Info: " + entry, e);
            }
            if (uri == null || (seq == -1 && rtpTime == -1)) {
                throw MalformedMessageException.create("Malformed RTP-Info: " + entry, null);
            }
            timings.add(new Timing(uri, seq, rtpTime));
        }
        return timings.build();
    }
}
