// Stand-in for Guava RegularImmutableList under its renamed name.
package o4;

import java.util.Collection;
import java.util.Collections;

/** An unmodifiable list; g0 is the empty one. */
public final class r0_2 extends P_2 {
    public static final r0_2 g0 = new r0_2(Collections.emptyList());

    public r0_2(Collection<?> items) {
        super(items);
    }
}
