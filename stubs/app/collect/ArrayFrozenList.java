// Stand-in for Guava's RegularImmutableList under a renamed name.
package app.collect;

import com.google.common.collect.ImmutableList;

/** The array-backed FrozenList. */
public final class ArrayFrozenList<E> extends FrozenList<E> {
    public static final ArrayFrozenList EMPTY = new ArrayFrozenList<>(ImmutableList.of());

    ArrayFrozenList(ImmutableList<E> items) {
        super(items);
    }
}
