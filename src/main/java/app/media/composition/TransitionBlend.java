package app.media.composition;

import com.google.android.gms.internal.mlkit_vision_face_bundled.AnimationCurves;

import java.util.Arrays;
import java.util.Locale;

/**
 * A clip's video effect in a transition blend lasting durationUs, its progress eased by the curve:
 * the incoming clip fades in (dissolve), moves in from the direction's side (slide, push) or is
 * uncovered from that side (wipe); with a push the outgoing clip moves out ahead of it. A null or
 * unknown direction moves nothing.
 */
public final class TransitionBlend {
    public final String type;
    public final String direction;
    public final String curve;
    public final long durationUs;
    public final boolean outgoing;

    public TransitionBlend(String type, String direction, String curve, long durationUs, boolean outgoing) {
        this.type = type;
        this.direction = direction;
        this.curve = curve;
        this.durationUs = durationUs;
        this.outgoing = outgoing;
    }

    /**
     * The clip's frame at a time of the blend: {alpha, picture offset x, y, mask offset x, y}, offsets
     * in frame widths and heights (the mask bounds what shows of the picture).
     */
    public float[] at(long presentationTimeUs) {
        float p = (float) AnimationCurves.ease(curve, durationUs > 0 ? (double) presentationTimeUs / durationUs : 1.0);
        float dx = "left".equals(direction) ? -1f : "right".equals(direction) ? 1f : 0f;
        float dy = "top".equals(direction) ? -1f : "bottom".equals(direction) ? 1f : 0f;
        float away = outgoing ? -p : 1f - p;
        float x = dx * away + 0f;
        float y = dy * away + 0f;
        switch (type) {
            case "dissolve":
                return new float[]{p, 0f, 0f, 0f, 0f};
            case "wipe":
                return new float[]{1f, 0f, 0f, x, y};
            default:
                return new float[]{1f, x, y, x, y};
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%s %s from %s, %s, %dms: %s, %s, %s", outgoing ? "outgoing" : "incoming", type,
                direction, curve, durationUs / 1000, Arrays.toString(at(0L)), Arrays.toString(at(durationUs / 2)),
                Arrays.toString(at(durationUs)));
    }
}
