/*
 * Supplies an animated bitmap overlay to a compositor, answering two questions for each
 * presentation time: which frame bitmap to show and where and how to draw it. The constructor
 * turns per-frame millisecond durations into cumulative microsecond end times and a total length,
 * and getBitmap searches those end times. getPlacement folds the configured fade, scale and slide
 * animations into one alpha, uniform scale and offset. These apply only inside the in and out
 * windows at the layer's start and end, and the result goes to an OverlayPlacementBuilder. Both
 * methods read only the values set at construction, so they can be called in any order.
 */
package app.media.composition;

import android.graphics.Bitmap;
import android.util.Pair;

import app.export.LayerAnimationConfig;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.AnimationCurves;

import java.util.Iterator;
import java.util.List;

import media.OverlayPlacement;
import overlay.BitmapOverlaySource;
import overlay.OverlayPlacementBuilder;

public final class AnimatedOverlaySource extends BitmapOverlaySource {
    /**
     * Frames in display order. The constructor reads one entry of frameDurationsMs per bitmap, so
     * that list needs at least as many entries as this one.
     */
    public final List<Bitmap> bitmaps;
    public final List<Long> frameDurationsMs;
    /**
     * Normalized centre of the overlay. A full slide moves it to ±1 plus the normalized size,
     * pushing it just past that edge.
     */
    public final float positionX;
    public final float positionY;
    /**
     * Divided by canvasWidth and canvasHeight in getPlacement to get the overlay's normalized
     * size.
     */
    public final int overlayWidth;
    public final int overlayHeight;
    public final int canvasWidth;
    public final int canvasHeight;
    /**
     * A value of -1 means unset: the start is then treated as 0 and the end as Long.MAX_VALUE.
     */
    public final long startTimeUs;
    public final long endTimeUs;
    /**
     * When true, getBitmap wraps time modulo totalDurationUs. Otherwise it holds the last frame
     * once the frames run out.
     */
    public final boolean loop;
    public final List<LayerAnimationConfig> animations;
    public final long[] cumulativeTimesUs;
    /**
     * Equals the last cumulative end time, or 0 when there are no frames.
     */
    public final long totalDurationUs;

    public AnimatedOverlaySource(List<Bitmap> bitmaps, List<Long> frameDurationsMs, float positionX, float positionY, int overlayWidth, int overlayHeight, int canvasWidth, int canvasHeight, long startTimeUs, long endTimeUs, boolean loop, List<LayerAnimationConfig> animations) {
        this.bitmaps = bitmaps;
        this.frameDurationsMs = frameDurationsMs;
        this.positionX = positionX;
        this.positionY = positionY;
        this.overlayWidth = overlayWidth;
        this.overlayHeight = overlayHeight;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.loop = loop;
        this.animations = animations;
        
        // cumulative[i] is the end time of frame i in microseconds, compared against presentation
        // times. For example, durations 100, 200, 50 ms give 100000, 300000, 350000.
        long[] cumulative = new long[bitmaps.size()];
        long sum = 0;
        int count = bitmaps.size();
        for (int idx = 0; idx < count; idx++) {
            // Milliseconds become microseconds here so that later comparisons work against
            // presentation times.
            sum += this.frameDurationsMs.get(idx).longValue() * 1000L;
            cumulative[idx] = sum;
        }
        this.cumulativeTimesUs = cumulative;
        // With an empty list the total stays 0, which getBitmap treats like the single-frame case.
        Long lastOrNull = cumulative.length == 0 ? null : Long.valueOf(cumulative[cumulative.length - 1]);
        this.totalDurationUs = lastOrNull != null ? lastOrNull.longValue() : 0L;
    }

    /**
     * Resolves the -1 sentinels, then lets each animation adjust alpha, scale and offset. Finally
     * it clamps them and converts the moved centre into a builder position.
     */
    @Override
    public final OverlayPlacement getPlacement(long presentationTimeUs) {
        // Example: a 270-pixel overlay on a 1080-pixel canvas gives 0.25.
        float normW = (float) overlayWidth / (float) canvasWidth;
        float normH = (float) overlayHeight / (float) canvasHeight;
        long effStart = startTimeUs == -1 ? 0L : startTimeUs;
        long effEnd = endTimeUs == -1 ? Long.MAX_VALUE : endTimeUs;
        float rawCenterNormX = positionX;
        float rawCenterNormY = positionY;
        float alpha = 1.0f;
        float scale = 1.0f;
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        Iterator<LayerAnimationConfig> it = animations.iterator();
        while (it.hasNext()) {
            LayerAnimationConfig anim = it.next();
            long animDurationUs = anim.durationUs;
            String curveName = anim.curve;
            String phaseName = anim.phase;
            // Animations with a zero or negative duration are skipped entirely.
            if (animDurationUs > 0) {
                Double inFactor = null;
                // In-progress is elapsed time over duration, clamped to 0..1 and then eased.
                // Example: 125000 of 500000 gives a linear 0.25. A time before the start clamps to
                // 0, which keeps the overlay in its starting state.
                if (phaseName.equals("animateIn") || phaseName.equals("animateInOut")) {
                    long elapsed = presentationTimeUs - effStart;
                    if (elapsed < animDurationUs) {
                        double linear = Math.max(0.0, Math.min(1.0, (double) elapsed / (double) animDurationUs));
                        inFactor = AnimationCurves.ease(curveName, linear);
                    }
                }
                Double outFactor = null;
                // Out-progress uses the time remaining until the end, so it falls toward 0 as the
                // end nears. With an unset end the remaining time is huge, and this window
                // effectively never opens.
                if (phaseName.equals("animateOut") || phaseName.equals("animateInOut")) {
                    long remaining = effEnd - presentationTimeUs;
                    if (remaining < animDurationUs) {
                        double linear = Math.max(0.0, Math.min(1.0, (double) remaining / (double) animDurationUs));
                        outFactor = AnimationCurves.ease(curveName, linear);
                    }
                }
                // When both windows apply, the smaller factor wins; in 0.8 and out 0.3 give 0.3.
                // Null means the time is outside both windows, and this animation changes nothing.
                Double linearFactor = inFactor != null && outFactor != null ? Double.valueOf(Math.min(inFactor.doubleValue(), outFactor.doubleValue())) : inFactor != null ? inFactor : outFactor;
                if (linearFactor != null) {
                    double factor = linearFactor.doubleValue();
                    String animType = anim.type;
                    // Matches the exact type names "fade", "scale" and "slide". Any other type
                    // leaves the values unchanged.
                    switch (animType.hashCode()) {
                        case 3135100:
                            if (animType.equals("fade")) {
                                // Multiplies rather than assigns, so several fades compound.
                                alpha *= (float) factor;
                                break;
                            }
                            break;
                        case 109250890:
                            if (animType.equals("scale")) {
                                Double scaleFromDouble = anim.scaleFrom;
                                // Grows from scaleFrom (0 when unset) up to 1. Example: scaleFrom
                                // 0.5 with factor 0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
                                float scaleFrom = scaleFromDouble != null ? (float) scaleFromDouble.doubleValue() : 0.0f;
                                scale *= (scaleFrom + ((1.0f - scaleFrom) * (float) factor));
                                break;
                            }
                            break;
                        case 109526449:
                            if (animType.equals("slide")) {
                                String direction = anim.slideDirection;
                                // t is how far the overlay still is from its resting place: 1 is
                                // fully off-screen and 0 is in place.
                                float t = (float) (1.0 - factor);
                                float dX = 0.0f;
                                float dY = 0.0f;
                                if (direction != null) {
                                    switch (direction) {
                                        case "bottom":
                                            // Example: centre 0, normH 0.25 and t 1 give dY -1.25,
                                            // moving the overlay fully past -1. At t 0.5 this
                                            // becomes -0.625.
                                            dY = (-1.0f - rawCenterNormY - normH) * t;
                                            break;
                                        case "top":
                                            dY = (1.0f - rawCenterNormY + normH) * t;
                                            break;
                                        case "left":
                                            dX = (-1.0f - rawCenterNormX - normW) * t;
                                            break;
                                        case "right":
                                            dX = (1.0f - rawCenterNormX + normW) * t;
                                            break;
                                        // A null or unknown direction leaves the offset at zero.
                                        default:
                                            break;
                                    }
                                }
                                offsetX += dX;
                                offsetY += dY;
                                break;
                            }
                            break;
                    }
                }
            }
        }
        // Alpha is clamped to 0..1. Scale is bounded only below, since a negative scaleFrom could
        // push it under 0.
        float clampedAlpha = RangesKt.coerceIn(alpha, 0.0f, 1.0f);
        float clampedScale = scale < 0.0f ? 0.0f : scale;

        // Each axis is converted separately, from its moved centre and normalized size.
        AxisPlacement placementX = AnimationCurves.placement(rawCenterNormX + offsetX, normW);
        AxisPlacement placementY = AnimationCurves.placement(rawCenterNormY + offsetY, normH);

        float ndcX = placementX.position;
        float anchorOffsetX = placementX.offset;
        float ndcY = placementY.position;
        float anchorOffsetY = placementY.offset;

        OverlayPlacementBuilder b = new OverlayPlacementBuilder();
        A7_2.d("alphaScale needs to be greater than or equal to zero.", 0.0f <= clampedAlpha);
        b.alphaScale = clampedAlpha;
        b.setPosition(ndcX, ndcY);
        b.setOffset(anchorOffsetX, anchorOffsetY);
        // The same factor goes on both axes, so the aspect ratio is kept.
        b.scale = Pair.create(clampedScale, clampedScale);

        return b.build();
    }

    // Timeline mapping: track which bitmap is visible at the current offset.
    @Override
    public final Bitmap getBitmap(long presentationTimeUs) {
        // One frame, or frames with no total length, needs no timing, so frame 0 is returned
        // directly.
        if (bitmaps.size() == 1 || totalDurationUs <= 0) {
            return bitmaps.get(0);
        }
        long effStart = startTimeUs == -1 ? 0L : startTimeUs;
        long timeInLayer = presentationTimeUs - effStart;
        if (timeInLayer < 0) timeInLayer = 0L;
        
        // Example with end times 100000, 300000 and 350000: when looping, 400000 becomes 50000 and
        // shows frame 0. Without looping, any later time clamps to 349999 and stays on frame 2.
        long seekTime = loop ? timeInLayer % totalDurationUs : (timeInLayer > totalDurationUs - 1 ? totalDurationUs - 1 : timeInLayer);
        
        int count = bitmaps.size();
        for (int i = 0; i < count; i++) {
            // Picks the first frame whose end time is strictly greater, so exactly 100000 already
            // shows frame 1.
            if (seekTime < cumulativeTimesUs[i]) {
                return bitmaps.get(i);
            }
        }
        return CollectionsKt.last(bitmaps);
    }
}
