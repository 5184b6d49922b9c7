// Stand-in for Media3 HLS's playlist loader.
package app.playlist;

import android.net.Uri;

/** Loads a playlist; loadPending is set while a delayed reload waits. */
public abstract class PlaylistLoader {
    public boolean loadPending;

    public abstract void load(Uri uri);
}
