// Stand-in for Media3 EditedMediaItem.Builder (editing name).
package editing;

/** EditedMediaItem builder with effects and frame rate. */
public final class EditedClipBuilder {
    public final T0.K_2 mediaItem;
    public ClipEffects effects;
    public int frameRate = -2147483647;

    public EditedClipBuilder(T0.K_2 mediaItem) {
        this.mediaItem = mediaItem;
    }
}
