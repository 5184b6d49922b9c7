/*
 * Checks segment validation in SlowMotion and SlowMotionSegment and the text SlowMotion prints.
 */
package app.slowmotion;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Slow-motion metadata takes ordered, non-overlapping segments of positive length. */
@RunWith(RobolectricTestRunner.class)
public class SlowMotionTest {
    @Test
    public void segmentsMayTouchButNotOverlap() {
        // Constructor arguments are start, speed divisor and end, as the toString below shows; the
        // second segment starts exactly where the first ends.
        SlowMotion motion = new SlowMotion(new ArrayList<>(List.of(
                new SlowMotionSegment(0, 4, 1000), new SlowMotionSegment(1000, 8, 2000))));
        assertEquals("SlowMotion: segments=[Segment: startTimeMs=0, endTimeMs=1000, speedDivisor=4, "
                + "Segment: startTimeMs=1000, endTimeMs=2000, speedDivisor=8]", motion.toString());
        // Starting at 999 overlaps the first segment's end at 1000.
        assertThrows(IllegalArgumentException.class, () -> new SlowMotion(new ArrayList<>(List.of(
                new SlowMotionSegment(0, 4, 1000), new SlowMotionSegment(999, 8, 2000)))));
        // Equal start and end gives a zero-length segment, which is refused.
        assertThrows(IllegalArgumentException.class, () -> new SlowMotionSegment(1000, 4, 1000));
    }
}
