// Stand-in for Media3 Metadata under its renamed name.
package T0;

import java.util.Arrays;
import java.util.List;

/** Metadata: its entries. */
public final class P_2 {
    public final List<O_2> entries;

    public P_2(O_2[] entries) {
        this.entries = Arrays.asList(entries.clone());
    }
}
