// Host stand-in: Robolectric's MediaScannerConnection shadow, calling back as a device's media scanner does.
package launcher;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** scanFile tells the listener each path was scanned, with its uri (Robolectric's never calls back). */
@Implements(MediaScannerConnection.class)
public class DeviceScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            callback.onScanCompleted(path, Uri.fromFile(new File(path)));
        }
    }
}
