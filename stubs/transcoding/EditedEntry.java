// Stand-in for Media3 EditedMediaItem (transcoding name).
package transcoding;

/** Another name of an edited item. */
public class EditedEntry extends l2.E_2 {
    public EditedEntry(EditedEntryBuilder builder) {
        super(builder.mediaItem, false, builder.audioOnly, null, -2147483647);
    }
}
