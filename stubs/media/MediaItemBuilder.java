// Stand-in for Media3 MediaItem.Builder (media.MediaItemBuilder name).
package media;

import android.net.Uri;

/** Another name of the MediaItem builder (T0.A_2), its uri named uri. */
public final class MediaItemBuilder extends T0.A_2 {
    public Uri uri;

    public MediaItem build() {
        return new MediaItem(uri, this);
    }
}
