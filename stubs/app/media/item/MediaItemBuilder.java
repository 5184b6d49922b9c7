// Stand-in for Media3 MediaItem.Builder (app.media.item name).
package app.media.item;

import android.net.Uri;

/** MediaItem builder with a MIME type and a still image's duration in ms. */
public final class MediaItemBuilder {
    public Uri uri;
    public String mimeType;
    private long imageDurationMs = -9223372036854775807L;

    public MediaItemBuilder setImageDurationMs(long durationMs) {
        this.imageDurationMs = durationMs;
        return this;
    }

    public MediaEntry build() {
        return new MediaEntry(uri, mimeType, 0L, Long.MIN_VALUE, imageDurationMs);
    }
}
