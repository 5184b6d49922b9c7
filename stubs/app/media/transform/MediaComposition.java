// Stand-in for Media3 Composition and its builder (app.media.transform name).
package app.media.transform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Sequences played in parallel, with effects on the whole output; build() makes the composition. */
public class MediaComposition implements transcode.MediaComposition, transcoding.MediaComposition {
    public final List<Object> sequences;
    public List<Object> audioProcessors = Collections.emptyList();
    public List<Object> videoEffects = Collections.emptyList();

    public MediaComposition(List<?> sequences) {
        this.sequences = new ArrayList<>(sequences);
    }

    public MediaComposition build() {
        return new l2.p_2(sequences, audioProcessors, videoEffects);
    }
}
