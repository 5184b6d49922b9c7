package com.google.android.gms.internal.mlkit_vision_face_bundled;

import app.media.composition.OverlapPlan;

/** Plans the overlap of a transition between two clips. */
public final class TransitionOverlap {
    private TransitionOverlap() {
    }

    /**
     * The blend of a transition between an outgoing clip of aSrcUs and an incoming one of bSrcUs
     * source time: it lasts min(transition, what either side holds at its speed) of output, taken
     * from the outgoing tail and the incoming head at their speeds (null or non-positive: 1.0).
     * Null when the blend would be empty or would use up either clip.
     */
    public static OverlapPlan plan(long aSrcUs, long bSrcUs, long transitionUs, Float aSpeed, Float bSpeed) {
        double speedA = aSpeed != null && aSpeed > 0f ? aSpeed : 1.0;
        double speedB = bSpeed != null && bSpeed > 0f ? bSpeed : 1.0;
        if (aSrcUs <= 0L || bSrcUs <= 0L || transitionUs <= 0L) {
            return null;
        }
        double outUs = Math.min(transitionUs, Math.min(aSrcUs / speedA, bSrcUs / speedB));
        long out = Math.round(outUs);
        long tail = Math.round(outUs * speedA);
        long head = Math.round(outUs * speedB);
        if (out <= 0L || aSrcUs - tail <= 0L || bSrcUs - head <= 0L) {
            return null;
        }
        return new OverlapPlan(out, tail, head);
    }
}
