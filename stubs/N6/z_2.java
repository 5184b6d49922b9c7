// Stand-in for Kotlin EmptyList under another renamed name.
package N6;

import java.util.List;
import ktcollections.EmptyList;

/** Kotlin's EmptyList under another name. */
public final class z_2 {
    public static final List<Object> X = EmptyList.INSTANCE;

    private z_2() {
    }
}
