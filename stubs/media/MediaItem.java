// Stand-in for Media3 MediaItem (media.MediaItem name).
package media;

import android.net.Uri;

/** Another name of a media item. */
public class MediaItem extends T0.K_2 {
    public MediaItem(Uri uri, T0.A_2 builder) {
        super(uri, builder);
    }
}
