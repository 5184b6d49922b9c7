// Stand-in for Media3 EditedMediaItem (app.media.transform name).
package app.media.transform;

/** Another name of an edited item. */
public class EditedItem extends l2.E_2 {
    public EditedItem(EditedItemBuilder builder) {
        super(builder.mediaItem, false, false, builder.effects, builder.frameRate);
    }
}
