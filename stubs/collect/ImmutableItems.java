// Stand-in for Guava's ImmutableList under a renamed name; hands on to Guava.
package collect;

import com.google.common.collect.ForwardingList;
import com.google.common.collect.ImmutableList;
import java.util.List;

/** An immutable list of the given elements. */
public final class ImmutableItems extends ForwardingList<Object> {
    private final List<Object> items;

    public ImmutableItems(Object[] elements) {
        this.items = ImmutableList.copyOf(elements);
    }

    @Override
    protected List<Object> delegate() {
        return items;
    }
}
