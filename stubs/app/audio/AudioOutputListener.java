// Stand-in for Media3 ExoPlayerImpl's audio component listener.
package app.audio;

import app.player.ResultHolder;

/** Hears the audio renderer on behalf of its player. */
public class AudioOutputListener {
    public final ResultHolder holder;

    public AudioOutputListener(ResultHolder holder) {
        this.holder = holder;
    }
}
