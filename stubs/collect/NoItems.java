// Stand-in for Kotlin EmptyList under another renamed name.
package collect;

import java.util.List;
import ktcollections.EmptyList;

/** Kotlin's EmptyList under another name. */
public final class NoItems {
    public static final List<Object> INSTANCE = EmptyList.INSTANCE;

    private NoItems() {
    }
}
