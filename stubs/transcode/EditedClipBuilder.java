// Stand-in for Media3 EditedMediaItem.Builder (transcode name).
package transcode;

/** EditedMediaItem builder; audioOnly removes the video. */
public final class EditedClipBuilder {
    public final T0.K_2 mediaItem;
    public boolean audioOnly;
    public ClipEffects effects;

    public EditedClipBuilder(T0.K_2 mediaItem) {
        this.mediaItem = mediaItem;
    }
}
