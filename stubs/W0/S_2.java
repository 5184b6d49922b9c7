// Stand-in for Media3's Util.
package W0;

import java.util.List;

/** l: whether an index is valid for a list. */
public final class S_2 {
    private S_2() {
    }

    public static boolean l(List<?> list, int index) {
        return index >= 0 && index < list.size();
    }
}
