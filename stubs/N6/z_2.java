// Stand-in for Kotlin EmptyList under another renamed name.
package N6;

import java.util.AbstractList;
import java.util.RandomAccess;
import ktcollections.EmptyList;

/** Kotlin's EmptyList under another name: X is the empty read-only list. */
public final class z_2 extends AbstractList<Object> implements RandomAccess {
    public static final z_2 X = new z_2();

    private z_2() {
    }

    @Override
    public Object get(int index) {
        return EmptyList.INSTANCE.get(index);
    }

    @Override
    public int size() {
        return 0;
    }
}
