package app.thumbnail;

import java.util.Arrays;
import java.util.TreeSet;

/** A video track's decode facts: index, MIME type, size, rotation, sample times and keyframe times (µs). */
public class DecodeConfig {
    public final int trackIndex;
    public final String mimeType;
    public final int trackWidth;
    public final int trackHeight;
    public final int rotation;
    public final TreeSet<Long> timeKeys;
    public final long[] samples;

    public DecodeConfig(int trackIndex, String mimeType, int trackWidth, int trackHeight, int rotation,
            TreeSet<Long> timeKeys, long[] samples) {
        this.trackIndex = trackIndex;
        this.mimeType = mimeType;
        this.trackWidth = trackWidth;
        this.trackHeight = trackHeight;
        this.rotation = rotation;
        this.timeKeys = timeKeys;
        this.samples = samples;
    }

    /** The sample time nearest to a time (samples sorted); the earlier one on a tie. */
    public long nearest(long timeUs) {
        int at = Arrays.binarySearch(samples, timeUs);
        if (at >= 0) {
            return samples[at];
        }
        int after = -at - 1;
        if (after == 0) {
            return samples[0];
        }
        if (after == samples.length) {
            return samples[samples.length - 1];
        }
        long before = samples[after - 1];
        return timeUs - before <= samples[after] - timeUs ? before : samples[after];
    }

    /** The key a decoded frame of a requested time is matched by: its nearest sample time. */
    public Long frameKey(long timeUs) {
        return nearest(timeUs);
    }

    /** The keyframe at or before a time; the first sample when none is. */
    public Long keyOf(long timeUs) {
        Long key = timeKeys.floor(timeUs);
        return key != null ? key : samples[0];
    }
}
