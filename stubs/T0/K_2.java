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

    /** The item the builder holds, with the uri under the name the builder's callers set. */
    public K_2(Uri uri, A_2 builder) {
        this.uri = uri;
        this.mimeType = builder.mimeType;
        this.clipStartMs = builder.d != null ? builder.d.startMs : 0L;
        this.clipEndMs = builder.d != null ? builder.d.endMs : Long.MIN_VALUE;
        this.imageDurationMs = builder.imageDurationMs;
    }
}
