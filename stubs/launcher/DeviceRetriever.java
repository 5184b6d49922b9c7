// Host stand-in: Robolectric's MediaMetadataRetriever shadow, refusing a missing file as a device does.
package launcher;

import android.media.MediaMetadataRetriever;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Serves seeded metadata and frames; setDataSource of a path with no file throws IllegalArgumentException. */
@Implements(MediaMetadataRetriever.class)
public class DeviceRetriever extends ShadowMediaMetadataRetriever {
    @Implementation
    @Override
    protected void setDataSource(String path) {
        if (!new File(path).exists()) {
            throw new IllegalArgumentException("No such file: " + path);
        }
        super.setDataSource(path);
    }
}
