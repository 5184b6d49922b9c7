// Stand-in for Media3's Util (time conversion).
package app.util;

/** Media3 Util: milliseconds to microseconds, keeping the unset and end-of-source markers. */
public final class Utils {
    private Utils() {
    }

    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
