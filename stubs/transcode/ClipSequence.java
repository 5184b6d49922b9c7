// Stand-in for Media3 EditedMediaItemSequence (transcode name).
package transcode;

import java.util.List;

/** A sequence of the listed items, with audio and video tracks. */
public class ClipSequence extends app.media.transform.ItemSequence {
    public ClipSequence(List<?> items) {
        super(items, new java.util.LinkedHashSet<>(java.util.Arrays.asList(1, 2)), false);
    }
}
