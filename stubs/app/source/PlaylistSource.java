// Stand-in for Media3 HLS's playlist reload source.
package app.source;

import app.audio.Reference;

/** Holds the reference to the playlist tracker's owner. */
public class PlaylistSource {
    public final Reference trackerRef;

    public PlaylistSource(Reference trackerRef) {
        this.trackerRef = trackerRef;
    }
}
