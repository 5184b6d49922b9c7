// Stand-in for Media3's Log (warning with a throwable) under another renamed name.
package app.util;

import android.util.Log;

/** Writes a warning with its throwable. */
public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message, Throwable throwable) {
        logging.Log2.log(Log.WARN, tag, message, throwable);
    }
}
