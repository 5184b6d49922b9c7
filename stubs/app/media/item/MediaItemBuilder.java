// Stand-in for Media3 MediaItem.Builder (app.media.item name).
package app.media.item;

import android.net.Uri;

/** Another name of the MediaItem builder (T0.A_2), its uri named uri. */
public final class MediaItemBuilder extends T0.A_2 {
    public Uri uri;

    public MediaEntry build() {
        return new MediaEntry(uri, this);
    }
}
