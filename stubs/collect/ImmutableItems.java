// Stand-in for Guava's ImmutableList under a renamed name; hands on to Guava.
package collect;

import app.collect.FrozenList;
import com.google.common.collect.ImmutableList;

/** Another name of app.collect.FrozenList: an immutable list of the given elements. */
public final class ImmutableItems extends FrozenList<Object> {
    public ImmutableItems(Object[] elements) {
        super(ImmutableList.copyOf(elements));
    }
}
