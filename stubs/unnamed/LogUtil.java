// Stand-in for a log helper under an unnamed package.
package unnamed;

/** Logs a prefix and a message under a tag. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String prefix, String message, String tag) {
        logging.Log2.warn(tag, prefix + message);
    }
}
