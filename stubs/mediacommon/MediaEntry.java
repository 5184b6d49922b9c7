// Stand-in for Media3 MediaItem (mediacommon name).
package mediacommon;

import android.net.Uri;

/** Another name of a media item. */
public class MediaEntry extends T0.K_2 {
    public static int marker;

    public MediaEntry(Uri uri, T0.A_2 builder) {
        super(uri, builder);
    }
}
