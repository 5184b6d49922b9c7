// Stand-in for Kotlin's ArrayDeque under a renamed name.
package collections;

import java.util.Iterator;

/** Kotlin's ArrayDeque: size is a field here. */
public final class ArrayQueue implements Iterable<Object> {
    private final kotlin.collections.ArrayDeque<Object> items = new kotlin.collections.ArrayDeque<>();
    public int size;

    public void addLast(Object item) {
        items.addLast(item);
        size = items.size();
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }
}
