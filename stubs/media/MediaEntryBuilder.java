// Stand-in for Media3 MediaItem.Builder (media.MediaEntryBuilder name).
package media;

import android.net.Uri;

/** Another name of the MediaItem builder (T0.A_2), its uri named uri. */
public final class MediaEntryBuilder extends T0.A_2 {
    public Uri uri;

    public MediaEntry build() {
        return new MediaEntry(uri, this);
    }
}
