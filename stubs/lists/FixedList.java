// Stand-in for Guava ImmutableList of an array (lists name).
package lists;

import java.util.AbstractList;

/** An unmodifiable list of an array's items. */
public final class FixedList extends AbstractList<Object> {
    private final Object[] items;

    public FixedList(Object[] items) {
        this.items = items.clone();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
