// Stand-in for Media3 EditedMediaItem under its renamed name.
package l2;

import T0.K_2;

import java.util.Collections;

/** A media item with its edits: removed tracks, effects and frame rate. */
public class E_2 {
    public final K_2 mediaItem;
    public final boolean removeAudio;
    public final boolean removeVideo;
    public final J_2 effects;
    public final int frameRate;

    public E_2(D_2 builder) {
        this(builder.mediaItem, builder.b, builder.c, builder.f, builder.frameRate);
    }

    protected E_2(K_2 mediaItem, boolean removeAudio, boolean removeVideo, J_2 effects, int frameRate) {
        this.mediaItem = mediaItem;
        this.removeAudio = removeAudio;
        this.removeVideo = removeVideo;
        this.effects = effects != null ? effects : new J_2(Collections.emptyList(), Collections.emptyList());
        this.frameRate = frameRate;
    }
}
