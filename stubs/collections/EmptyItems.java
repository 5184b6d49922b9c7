// Stand-in for Kotlin EmptyList under another renamed name.
package collections;

import java.util.AbstractList;

/** Kotlin's EmptyList under another name: the list of no items. */
public final class EmptyItems extends AbstractList<Object> {
    public static final EmptyItems INSTANCE = new EmptyItems();

    private EmptyItems() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
