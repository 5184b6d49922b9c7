// Stand-in for Media3 EditedMediaItem (editing name).
package editing;

/** Another name of an edited item. */
public class EditedClip extends l2.E_2 {
    public EditedClip(EditedClipBuilder builder) {
        super(builder.mediaItem, false, false, builder.effects, builder.frameRate);
    }
}
