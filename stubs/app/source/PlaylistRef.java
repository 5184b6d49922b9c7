// Stand-in for Media3 HLS's playlist reference.
package app.source;

import android.net.Uri;

/** A playlist's uri. */
public class PlaylistRef {
    public final Uri uri;

    public PlaylistRef(Uri uri) {
        this.uri = uri;
    }
}
