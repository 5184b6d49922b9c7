package com.google.android.gms.internal.mlkit_vision_face_bundled;

import app.media.composition.AxisPlacement;

/** Animation helpers: easing curves and overlay anchors. */
public final class AnimationCurves {
    private AnimationCurves() {
    }

    /** The eased value of t (0..1) on a named curve; an unknown name is linear. */
    public static double ease(String curve, double t) {
        double x = Math.max(0.0, Math.min(1.0, t));
        switch (curve == null ? "linear" : curve) {
            case "easeIn":
                return x * x * x;
            case "easeOut":
                return 1.0 - Math.pow(1.0 - x, 3);
            case "easeInOut":
                return x < 0.5 ? 4.0 * x * x * x : 1.0 - Math.pow(-2.0 * x + 2.0, 3) / 2.0;
            default:
                return x;
        }
    }

    /**
     * Anchors that put an overlay's centre at a position of the frame (NDC, -1..1). The frame anchor
     * stays inside [-1, 1]; past an edge the overlay's own anchor moves instead, size being the
     * overlay's extent over the frame's.
     */
    public static AxisPlacement placement(float centre, float size) {
        float position = Math.max(-1.0f, Math.min(1.0f, centre));
        float offset = size > 0f ? (position - centre) / size : 0f;
        return new AxisPlacement(position, offset);
    }
}
