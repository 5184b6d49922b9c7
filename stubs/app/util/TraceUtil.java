// Stand-in for androidx.core's trace section naming.
package app.util;

/** A trace section name within the platform's 127-character limit. */
public final class TraceUtil {
    private TraceUtil() {
    }

    public static String sectionName(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
