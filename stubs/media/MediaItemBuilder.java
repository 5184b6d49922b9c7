// Stand-in for Media3 MediaItem.Builder (media.MediaItemBuilder name).
package media;

import android.net.Uri;

/** MediaItem builder: the whole of the uri, unclipped. */
public final class MediaItemBuilder {
    public Uri uri;

    public MediaItem build() {
        return new MediaItem(uri, null, 0L, Long.MIN_VALUE, -9223372036854775807L);
    }
}
