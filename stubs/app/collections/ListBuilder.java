// Stand-in for Guava ImmutableList.Builder (app.collections name).
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Collects items for a list. */
public final class ListBuilder {
    private final List<Object> items = new ArrayList<>();

    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ListBuilder addAll(Collection<?> values) {
        items.addAll(values);
        return this;
    }

    public List<Object> list() {
        return new ArrayList<>(items);
    }
}
