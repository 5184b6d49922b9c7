// Stand-in for Guava's ImmutableList under a renamed name; hands on to Guava.
package app.collect;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/** An unmodifiable list. */
public abstract class FrozenList<E> extends AbstractList<E> implements RandomAccess {
    final ImmutableList<E> items;

    protected FrozenList(ImmutableList<E> items) {
        this.items = items;
    }

    public static <E> FrozenList<E> copyOf(Collection<? extends E> values) {
        return new ArrayFrozenList<>(ImmutableList.copyOf(values));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
