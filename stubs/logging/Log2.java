// Stand-in for a Media3-style Log under a renamed name.
package logging;

import android.util.Log;

/** Media3-style log: level filter over android.util.Log. */
public class Log2 {
    /** Lowest priority that is written; 0 writes everything. */
    public static int level = 0;

    protected Log2() {
    }

    /**
     * The level is compared with android.util.Log priorities (DEBUG 3, INFO 4, WARN 5, ERROR 6),
     * unlike Media3, whose log level has its own constants from 0 for all to 3 for errors only.
     */
    public static boolean isLoggable(int priority) {
        return priority >= level;
    }

    public static void log(int priority, String tag, String message, Throwable throwable) {
        if (!isLoggable(priority)) {
            return;
        }
        Log.println(priority, tag, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void log(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void debug(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void info(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void info(String message) {
        info(TAG, message);
    }

    public static void warn(String tag, String message) {
        log(Log.WARN, tag, message, null);
    }

    public static void error(String tag, String message) {
        log(Log.ERROR, tag, message, null);
    }

    public static int i(String tag, String message) {
        return isLoggable(Log.INFO) ? Log.println(Log.INFO, tag, message) : 0;
    }

    public static int w(String tag, String message) {
        return isLoggable(Log.WARN) ? Log.println(Log.WARN, tag, message) : 0;
    }

    public static int e(String tag, String message) {
        return isLoggable(Log.ERROR) ? Log.println(Log.ERROR, tag, message) : 0;
    }

    private static final String TAG = "ProVideoEditor";
}
