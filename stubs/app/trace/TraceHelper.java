// Stand-in for the SDK level R8 inlined into androidx trace helpers.
package app.trace;

import android.os.Build;

/** The device's SDK level. */
public final class TraceHelper {
    public static final int level = Build.VERSION.SDK_INT;

    private TraceHelper() {
    }
}
