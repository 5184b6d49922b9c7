// Stand-in for Media3 MediaItem under its renamed name.
package T0;

import android.net.Uri;

/** A media item: its uri, MIME type, clipping range in ms (end Long.MIN_VALUE: to the end) and image duration. */
public class K_2 {
    public final Uri uri;
    public final String mimeType;
    public final long clipStartMs;
    public final long clipEndMs;
    public final long imageDurationMs;

    public K_2(Uri uri, String mimeType, long clipStartMs, long clipEndMs, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.clipStartMs = clipStartMs;
        this.clipEndMs = clipEndMs;
        this.imageDurationMs = imageDurationMs;
    }
}
