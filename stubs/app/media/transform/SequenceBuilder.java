// Stand-in for Media3 EditedMediaItemSequence.Builder (app.media.transform name).
package app.media.transform;

import java.util.Set;

/** Sequence builder: the track types it carries and its items. */
public class SequenceBuilder {
    public final Set<Integer> trackTypes;
    public final app.collections.ListBuilder items = new app.collections.ListBuilder();
    public boolean isLooping;

    public SequenceBuilder(Set<Integer> trackTypes) {
        this.trackTypes = trackTypes;
    }
}
