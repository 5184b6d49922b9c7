/*
 * Checks TransitionOverlap.plan on worked durations in microseconds: how much output the blend
 * takes, how much source each side uses at its speed, and when it gives null.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.media.composition.OverlapPlan;

import org.junit.Test;

/** Planning of a transition's overlap between two clips. */
public class OverlapPlanTest {
    @Test
    public void theBlendTakesTheTransitionFromEachSideAtItsSpeed() {
        OverlapPlan plan = TransitionOverlap.plan(10_000_000L, 8_000_000L, 1_000_000L, 2.0f, null);
        assertEquals(1_000_000L, plan.outputDurationUs);
        // At speed 2 the outgoing side uses 2s of source for 1s of output, while the incoming
        // side, given no speed, uses 1s.
        assertEquals(2_000_000L, plan.outgoingTailSourceUs);
        assertEquals(1_000_000L, plan.incomingHeadSourceUs);
    }

    @Test
    public void aShortSideShortensTheBlend() {
        OverlapPlan plan = TransitionOverlap.plan(3_000_000L, 600_000L, 1_000_000L, 1.0f, 0.5f);
        assertEquals(1_000_000L, plan.outputDurationUs);
        // At speed 0.5 the incoming side needs only 500_000 of source, which fits in its 600_000
        // clip.
        assertEquals(500_000L, plan.incomingHeadSourceUs);
        // A 500_000 outgoing clip is shorter than the 1s transition at speed 1, and a zero-length
        // transition leaves nothing to blend; both give null.
        assertNull(TransitionOverlap.plan(500_000L, 8_000_000L, 1_000_000L, 1.0f, 1.0f));
        assertNull(TransitionOverlap.plan(4_000_000L, 4_000_000L, 0L, 1.0f, 1.0f));
    }
}
