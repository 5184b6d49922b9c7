// Stand-in for Media3 MediaItem.Builder under its renamed name.
package T0;

import android.net.Uri;

/** MediaItem builder: b the uri, d the clipping, a MIME type and a still image's duration in ms; a() builds. */
public class A_2 {
    public Uri b;
    public B_2 d;
    public String mimeType;
    public long imageDurationMs = -9223372036854775807L;

    public A_2 setImageDurationMs(long durationMs) {
        this.imageDurationMs = durationMs;
        return this;
    }

    public K_2 a() {
        return new K_2(b, this);
    }
}
