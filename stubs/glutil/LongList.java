// Stand-in for Media3's LongArray (a growable list of longs).
package glutil;

import java.util.Arrays;

/** A growable list of longs: the first count values are set. */
public final class LongList {
    public long[] values = new long[16];
    public int count;

    public void add(long value) {
        if (count == values.length) {
            values = Arrays.copyOf(values, count * 2);
        }
        values[count++] = value;
    }
}
