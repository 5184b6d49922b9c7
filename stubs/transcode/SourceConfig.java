// Stand-in for Media3 EditedMediaItem.Builder (transcode.SourceConfig name).
package transcode;

/** EditedMediaItem builder; videoTrimmed and audioTrimmed remove that track. */
public final class SourceConfig {
    public final media.MediaItem mediaItem;
    public boolean videoTrimmed;
    public boolean audioTrimmed;

    public SourceConfig(media.MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
