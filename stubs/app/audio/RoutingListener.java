// Stand-in for Media3's AudioTrack routing listener.
package app.audio;

import android.media.AudioRouting;

/** Hears an audio track's routing changes. */
public interface RoutingListener extends AudioRouting.OnRoutingChangedListener {
}
