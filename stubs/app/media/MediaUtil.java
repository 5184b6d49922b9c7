// Stand-in for Media3's Util device description.
package app.media;

import android.os.Build;

/** Text describing the device, for diagnostics. */
public final class MediaUtil {
    public static final String infoText =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }
}
