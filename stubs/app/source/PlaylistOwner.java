// Stand-in for Media3 HLS's media source (its playlist tracker).
package app.source;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.playlist.PlaylistBundle;

/** Holds the playlist tracker with its bundles by uri. */
public class PlaylistOwner {
    /** The tracked playlists by uri. */
    public static class Tracker {
        public final Map<Uri, PlaylistBundle> bundles = new HashMap<>();
    }

    public final Tracker tracker = new Tracker();
}
