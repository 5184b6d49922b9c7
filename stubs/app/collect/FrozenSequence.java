// Stand-in for Guava's ImmutableList (app.collect.FrozenSequence name); hands on to Guava.
package app.collect;

import com.google.common.collect.ImmutableList;
import java.util.Collection;

/** Another name of FrozenList: an immutable copy of a list. */
public final class FrozenSequence extends FrozenList<Object> {
    private FrozenSequence(ImmutableList<Object> items) {
        super(items);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static FrozenSequence copyOf(Collection values) {
        return new FrozenSequence(ImmutableList.copyOf((Collection<Object>) values));
    }
}
