// Stand-in for Guava's ImmutableList.
package collect;

import com.google.common.collect.ImmutableList;
import java.util.List;

/** An immutable list, read by index. */
public final class ItemList {
    private final ImmutableList<Object> items;

    public ItemList(List<?> items) {
        this.items = ImmutableList.copyOf(items);
    }

    public int getItemCount() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
