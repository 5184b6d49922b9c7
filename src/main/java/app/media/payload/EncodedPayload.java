/*
 * Holds one event message as a value compared by content: two payloads are equal when both
 * numbers, both strings and the data bytes all match, and equal payloads get equal hash codes.
 */
package app.media.payload;

import java.util.Arrays;

/** An event message of a media stream: scheme, value, duration, id and its data. */
public final class EncodedPayload implements T0.O_2 {
    public final String schemeIdUri;
    public final String value;
    public final long durationMs;
    public final long id;
    public final byte[] messageData;

    public EncodedPayload(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.messageData = messageData;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EncodedPayload)) {
            return false;
        }
        EncodedPayload o = (EncodedPayload) other;
        // Arrays.equals compares the data byte by byte, so two distinct arrays holding the same
        // bytes still match.
        return durationMs == o.durationMs && id == o.id && schemeIdUri.equals(o.schemeIdUri) && value.equals(o.value)
                && Arrays.equals(messageData, o.messageData);
    }

    @Override
    public int hashCode() {
        // Combines scheme, value, id and data with multiplier 31; durationMs is left out, which
        // still keeps equal payloads hashing alike.
        return ((schemeIdUri.hashCode() * 31 + value.hashCode()) * 31 + Long.hashCode(id)) * 31 + Arrays.hashCode(messageData);
    }
}
