// Stand-in for Media3 EditedMediaItem.Builder (app.media.transform name).
package app.media.transform;

/** EditedMediaItem builder with frame rate and effects. */
public final class EditedItemBuilder {
    public final T0.K_2 mediaItem;
    public int frameRate = -2147483647;
    public EffectsBundle effects;

    public EditedItemBuilder(T0.K_2 mediaItem) {
        this.mediaItem = mediaItem;
    }
}
