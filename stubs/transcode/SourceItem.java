// Stand-in for Media3 EditedMediaItem (transcode.SourceItem name).
package transcode;

import java.util.Collections;

/** An edited media item built from its config. */
public final class SourceItem extends l2.E_2 {
    public SourceItem(SourceConfig config) {
        super(config.mediaItem, config.audioTrimmed, config.videoTrimmed,
                new l2.J_2(Collections.emptyList(), Collections.emptyList()), -2147483647);
    }
}
