// Stand-in for Media3 MediaItem.Builder (media.SourceItemBuilder name).
package media;

import android.net.Uri;

/** MediaItem builder; setDuration sets a still image's duration in ms. */
public final class SourceItemBuilder {
    public Uri uri;
    private long durationMs = -9223372036854775807L;

    public SourceItemBuilder setDuration(long durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    public SourceItem build() {
        return new SourceItem(uri, null, 0L, Long.MIN_VALUE, durationMs);
    }
}
