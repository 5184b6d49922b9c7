// Stand-in for Guava's ImmutableList.Builder of media periods.
package app.collect;

import java.util.ArrayList;
import java.util.List;

/** Collects periods; snapshot() answers an immutable copy. */
public class PeriodList {
    private final List<Object> items = new ArrayList<>();

    public void add(Object period) {
        items.add(period);
    }

    public List<Object> snapshot() {
        return List.copyOf(items);
    }
}
