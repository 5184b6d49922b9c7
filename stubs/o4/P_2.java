// Stand-in for Guava ImmutableList under its renamed name.
package o4;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An unmodifiable list; m copies a collection. */
public class P_2 extends AbstractList<Object> {
    public static final F_2 Y = new F_2();
    private final List<Object> items;

    protected P_2(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    public static P_2 m(Collection<?> items) {
        return new r0_2(items);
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
