/*
 * Checks two MP3 seek maps against hand-worked numbers: XingSeekMap, built from a 100-entry table,
 * and IndexSeekMap, built from parallel arrays of times and positions.
 */
package media.seek;

import static org.junit.Assert.*;

import z1.D_2;
import z1.F_2;

import org.junit.Test;

/** The MP3 seek maps turn times into byte positions and positions back into times. */
public class SeekMapsTest {
    private static long[] toc() {
        long[] toc = new long[100];
        for (int i = 0; i < 100; i++) {
            // Rises from 0 to 253 by integer steps of about 2.56; toc[50] is 128, half of 256.
            toc[i] = i * 256L / 100;
        }
        return toc;
    }

    private static void assertPoints(D_2 points, F_2 first, F_2 second) {
        assertEquals(first, points.first);
        assertEquals(second, points.second);
    }

    @Test
    public void xingTableMapsTimeAndPosition() {
        XingSeekMap xing = new XingSeekMap(1000, 417, 10_000_000, 128_000, 1_000_000, toc());
        assertTrue(xing.a());
        // 501_000 is 1000 plus half of 1_000_000, at half of the 10_000_000 duration, where
        // toc[50] is half of 256.
        assertPoints(xing.f(5_000_000), new F_2(5_000_000, 501_000), new F_2(5_000_000, 501_000));
        assertEquals(5_000_000, xing.getTimeUs(501_000));
        // A negative time is expected to give time 0 at position 1417, which is 1000 + 417.
        assertPoints(xing.f(-5), new F_2(0, 1417), new F_2(0, 1417));
        // Past the end, the position is one byte short of the end position 1_001_000.
        assertEquals(1_000_999, xing.f(20_000_000).first.position);
        assertEquals(1417, xing.getStartPosition());
        assertEquals(1_001_000, xing.getEndPosition());

        XingSeekMap noTable = new XingSeekMap(1000, 417, 10_000_000, 128_000, -1, null);
        assertFalse(noTable.a());
        // Without a table, a time in the middle still gives the start point.
        assertPoints(noTable.f(3_000_000), new F_2(0, 1417), new F_2(0, 1417));
        assertEquals(-1, noTable.getEndPosition());
    }

    @Test
    public void indexPairsTheFloorEntryWithTheNext() {
        IndexSeekMap index = new IndexSeekMap(new long[] {0, 1_000_000, 2_000_000}, new long[] {100, 5000, 9000},
                2_000_000, 100, 9000, 128_000);
        // 1.5s lies between the entries, so the pair is the 1s entry and the 2s entry.
        assertPoints(index.f(1_500_000), new F_2(1_000_000, 5000), new F_2(2_000_000, 9000));
        assertPoints(index.f(1_000_000), new F_2(1_000_000, 5000), new F_2(1_000_000, 5000));
        assertPoints(index.f(3_000_000), new F_2(2_000_000, 9000), new F_2(2_000_000, 9000));
        // Position 6000 lies between 5000 and 9000, and it maps to the 1s entry's time.
        assertEquals(1_000_000, index.getTimeUs(6000));
    }
}
