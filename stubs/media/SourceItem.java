// Stand-in for Media3 MediaItem (media.SourceItem name).
package media;

import android.net.Uri;

/** Another name of a media item. */
public class SourceItem extends T0.K_2 {
    public SourceItem(Uri uri, T0.A_2 builder) {
        super(uri, builder);
    }
}
