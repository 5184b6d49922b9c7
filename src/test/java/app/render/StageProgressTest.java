/*
 * Checks where the transition and reverse-clip stage consumers place a stage fraction on the
 * overall bar.
 */
package app.render;

import static org.junit.Assert.assertEquals;

import app.media.ProgressCallback;
import app.media.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;
import org.junit.Test;

/** Progress of the pre-render stages inside their shares of the bar. */
public class StageProgressTest {
    private final List<Object> sent = new ArrayList<>();
    private final ResultCallback bar = value -> {
        sent.add(value);
        return null;
    };

    @Test
    public void transitionsReportWithinTheirShareAfterTheReverseShare() {
        Ref.IntRef done = new Ref.IntRef();
        done.element = 1;
        ProgressCallback transitions = new ProgressCallback(new LinearDoubleConsumer(bar, 0.4, 0.4), 3);
        new ProgressConsumer(transitions, done, 2, 0).accept(0.5f);
        // 0.75 is one item done plus half of the next, out of two, placed in the 0.4-wide share
        // that starts at 0.4.
        assertEquals(0.4 + 0.4 * 0.75, (Double) sent.get(0), 1e-6);
    }

    @Test
    public void reverseClipsShareTheirStageEvenly() {
        ProgressCallback reverse = new ProgressCallback(new ScaledDoubleConsumer(bar, 0.4), 4);
        new ClampedFractionConsumer(1, 4, reverse).accept(0.5f);
        // Clip 3 of 4 with an overshooting 2.0 clamps to 1, giving (3 + 1) / 4 of the 0.4 share,
        // exactly 0.4; clip 1 at 0.5 gives 0.4 * 1.5 / 4 = 0.15.
        new ClampedFractionConsumer(3, 4, reverse).accept(2.0f);
        assertEquals(0.4 * 1.5 / 4, (Double) sent.get(0), 1e-6);
        assertEquals(0.4, (Double) sent.get(1), 1e-6);
    }
}
