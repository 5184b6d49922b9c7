/*
 * Feeds fixed fractions into three progress mappers and checks the values each forwards to a
 * recording callback.
 */
package app.progress;

import static org.junit.Assert.assertEquals;

import app.audio.wav.ProgressTask;
import app.media.ResultCallback;
import app.render.AffineDoubleConsumer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The progress mappers of the split, render and audio-extraction paths. */
public class ProgressMappersTest {
    private final List<Object> sent = new ArrayList<>();
    private final ResultCallback target = value -> {
        sent.add(value);
        return null;
    };

    @Test
    public void splitHalvesShareTheRangeAndAnyOtherPhaseIsTheSecondHalf() {
        // Phase 0 maps 0.4 into the first half as 0.2, and phase 1 maps it into the second half as
        // 0.5 + 0.2 = 0.7. Phase 7 is treated like phase 1, so 1.0 stays 1.0.
        new HalfProgressAdapter(target, 0).b(0.4);
        new HalfProgressAdapter(target, 1).b(0.4);
        new HalfProgressAdapter(target, 7).b(1.0);
        assertEquals(List.of(0.2, 0.7, 1.0), sent);
    }

    @Test
    public void renderConsumersScaleAndShift() {
        new AffineDoubleConsumer(target, 0.2, 0.1, 0.5).accept(0.4);
        assertEquals(0.5, (Double) sent.get(0), 1e-9);
    }

    @Test
    public void audioProgressIsClampedOrCappedByKind() {
        // Kind 0 passes 1.5 through unchanged, kind 2 clamps to 0..1 (1.5 to 1.0, -0.5 to 0.0),
        // and kind 3 caps 1.0 at 0.99.
        new ProgressTask(target, 1.5, 0).run();
        new ProgressTask(target, 1.5, 2).run();
        new ProgressTask(target, -0.5, 2).run();
        new ProgressTask(target, 1.0, 3).run();
        assertEquals(List.of(1.5, 1.0, 0.0, 0.99), sent);
    }
}
