// Stand-in for Media3 MediaItem.Builder (mediacommon name).
package mediacommon;

import android.net.Uri;

/** MediaItem builder of a whole file. */
public final class MediaEntryBuilder {
    public Uri uri;

    public MediaEntry build() {
        return new MediaEntry(uri, null, 0L, Long.MIN_VALUE, -9223372036854775807L);
    }
}
