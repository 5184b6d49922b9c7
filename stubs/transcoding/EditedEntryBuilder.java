// Stand-in for Media3 EditedMediaItem.Builder (transcoding name).
package transcoding;

/** EditedMediaItem builder; audioOnly removes the video. */
public final class EditedEntryBuilder {
    public final T0.K_2 mediaItem;
    public boolean audioOnly;

    public EditedEntryBuilder(T0.K_2 mediaItem) {
        this.mediaItem = mediaItem;
    }
}
