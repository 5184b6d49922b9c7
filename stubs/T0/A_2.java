// Stand-in for Media3 MediaItem.Builder under its renamed name.
package T0;

import android.net.Uri;

/** MediaItem builder: b the uri, d the clipping; a() builds. */
public final class A_2 {
    public Uri b;
    public B_2 d;

    public K_2 a() {
        return new K_2(b, null, d != null ? d.startMs : 0L, d != null ? d.endMs : Long.MIN_VALUE, -9223372036854775807L);
    }
}
