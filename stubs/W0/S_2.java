// Stand-in for Media3's Util (the searches, clamps and index checks its callers use).
package W0;

import java.util.Arrays;
import java.util.List;

/** Media3 Util: binary search floor, value clamp and list-index check. */
public final class S_2 {
    private S_2() {
    }

    /** Index of the first element equal to value when inclusive, else of the last one below it; at least 0. */
    public static int f(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (index >= 0 && array[index] == value) {
                index--;
            }
            if (inclusive) {
                index++;
            }
        }
        return Math.max(0, index);
    }

    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Whether an index is valid for a list. */
    public static boolean l(List<?> list, int index) {
        return index >= 0 && index < list.size();
    }
}
