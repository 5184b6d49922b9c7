// Stand-in for Media3's Timeline under a renamed name.
package T0;

import java.util.List;

/** A timeline of media items: p() tells whether it is empty; m fills a window with the item at an index. */
public class h0_2 {
    public final List<K_2> items;

    public h0_2(List<K_2> items) {
        this.items = items;
    }

    public boolean p() {
        return items.isEmpty();
    }

    public g0_2 m(int index, g0_2 window, long defaultPositionProjectionUs) {
        window.c = items.get(index);
        return window;
    }
}
