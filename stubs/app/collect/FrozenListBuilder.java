// Stand-in for Guava's ImmutableList.Builder under a renamed name.
package app.collect;

import com.google.common.collect.ImmutableList;

/** Collects values into a FrozenList. */
public final class FrozenListBuilder<E> {
    private final ImmutableList.Builder<E> builder = ImmutableList.builder();

    public FrozenListBuilder<E> add(E value) {
        builder.add(value);
        return this;
    }

    public ArrayFrozenList<E> build() {
        return new ArrayFrozenList<>(builder.build());
    }
}
