// Stand-in for Media3 MediaItem.Builder (media.SourceItemBuilder name).
package media;

import android.net.Uri;

/** Another name of the MediaItem builder (T0.A_2), its uri named uri; setDuration sets the image duration. */
public final class SourceItemBuilder extends T0.A_2 {
    public Uri uri;

    public void setDuration(long durationMs) {
        setImageDurationMs(durationMs);
    }

    public SourceItem build() {
        return new SourceItem(uri, this);
    }
}
