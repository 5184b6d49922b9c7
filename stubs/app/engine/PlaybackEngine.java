// Stand-in for Media3's player state rebuild (ExoPlayerImpl's pending state).
package app.engine;

import java.util.concurrent.atomic.AtomicReference;

import app.player.MediaTimeline;

/** Rebuilds a player's state for a new timeline. */
public abstract class PlaybackEngine {
    public final AtomicReference<Object> pendingState = new AtomicReference<>();
    public Object playbackInfo;

    public abstract Object buildState(MediaTimeline timeline, Object playbackInfo, int reason);
}
