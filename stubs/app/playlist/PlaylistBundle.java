// Stand-in for Media3 HLS's media playlist bundle.
package app.playlist;

import android.net.Uri;

/** A tracked media playlist; loading it is the tracker's own. */
public abstract class PlaylistBundle {
    public abstract void loadPlaylist(Uri uri, boolean allowDeliveryDirectives);

    public static void load(PlaylistBundle bundle, Uri uri, boolean allowDeliveryDirectives) {
        bundle.loadPlaylist(uri, allowDeliveryDirectives);
    }
}
