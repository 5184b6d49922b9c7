// Stand-in for Media3's Util time helpers.
package glutil;

/** Searches in sorted times and converts durations across a speed change. */
public final class MediaMath {
    private MediaMath() {
    }

    /** The index of the last value below (or, inclusive, at) the key; 0 when there is none. */
    public static int floorIndex(long[] values, long key, boolean inclusive) {
        int index = -1;
        for (int i = 0; i < values.length && (values[i] < key || (inclusive && values[i] == key)); i++) {
            index = i;
        }
        return Math.max(index, 0);
    }

    /** How long a stretch of input lasts once played at the speed. */
    public static long durationAfterSpeed(long durationUs, float speed) {
        return Math.round(durationUs / (double) speed);
    }

    /** How long a stretch of output lasted before it was played at the speed. */
    public static long durationBeforeSpeed(long durationUs, float speed) {
        return Math.round(durationUs * (double) speed);
    }
}
