// Stand-in for Media3 EditedMediaItemSequence (app.media.transform name).
package app.media.transform;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Edited items played one after another; looping repeats them over the composition's length. */
public class ItemSequence {
    public final List<l2.E_2> items;
    public final Set<Integer> trackTypes;
    public final boolean isLooping;

    public ItemSequence(SequenceBuilder builder) {
        this(new ArrayList<>(builder.items.list()), builder.trackTypes, builder.isLooping);
    }

    protected ItemSequence(List<?> items, Set<Integer> trackTypes, boolean isLooping) {
        this.items = new ArrayList<>();
        for (Object item : items) {
            this.items.add((l2.E_2) item);
        }
        this.trackTypes = trackTypes;
        this.isLooping = isLooping;
    }
}
