// Stand-in for Guava's ImmutableList (app.collect name); hands on to Guava.
package app.collect;

import com.google.common.collect.ImmutableList;
import java.util.AbstractList;
import java.util.Collection;

/** An immutable copy of a list. */
public final class FrozenSequence extends AbstractList<Object> {
    private final ImmutableList<Object> items;

    private FrozenSequence(ImmutableList<Object> items) {
        this.items = items;
    }

    public static FrozenSequence copyOf(Collection<?> values) {
        return new FrozenSequence(ImmutableList.copyOf(values));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
