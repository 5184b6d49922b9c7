// Stand-in for Media3 EditedMediaItem (transcode name).
package transcode;

/** Another name of an edited item. */
public class EditedClip extends l2.E_2 {
    public EditedClip(EditedClipBuilder builder) {
        super(builder.mediaItem, false, builder.audioOnly, builder.effects, -2147483647);
    }
}
