/*
 * Supplies one solid-color bitmap for every frame plus an alpha scale that changes over time: 1 at
 * the start, falling to 0 across the fade-in, and rising back toward 1 across the fade-out at the
 * end. The time of the first frame seen is latched in startTimeUs, and each alpha is computed from
 * the time elapsed since then through a named easing curve. One scaler object is reused and
 * overwritten on every call.
 */
package app.media.composition;

import a1.D0_2;

import android.graphics.Bitmap;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.AnimationCurves;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class FadeBitmapSource extends a1.f_2 {
    public final Bitmap bitmap;
    public final long durationUs;
    public final long fadeInUs;
    public final long fadeOutUs;
    public final String curve;
    public final D0_2 alphaScaler;
    public long startTimeUs = Long.MIN_VALUE;

    public FadeBitmapSource(
            int width,
            int height,
            int backgroundColor,
            long durationUs,
            long fadeInUs,
            long fadeOutUs,
            String curve
    ) {
        Intrinsics.checkNotNullParameter(curve, "curve");
        this.durationUs = durationUs;
        this.fadeInUs = fadeInUs;
        this.fadeOutUs = fadeOutUs;
        this.curve = curve;
        // Dimensions are clamped to at least 1 pixel, since Bitmap.createBitmap rejects zero or
        // negative sizes, and the whole bitmap is filled with backgroundColor.
        Bitmap created = Bitmap.createBitmap(
                Math.max(1, width),
                Math.max(1, height),
                Bitmap.Config.ARGB_8888
        );
        Intrinsics.checkNotNullExpressionValue(created, "createBitmap(...)");
        created.eraseColor(backgroundColor);
        this.bitmap = created;
        D0_2 builder = new D0_2();
        builder.c(0f, 0f);
        builder.b(0f, 0f);
        this.alphaScaler = builder;
    }

    @Override
    public Bitmap f(long presentationTimeUs) {
        return bitmap;
    }

    @Override
    public T0.T_2 a(long presentationTimeUs) {
        // The first call, or any call earlier than the latched start, resets the start, so going
        // back in time restarts both fades from zero.
        if (startTimeUs == Long.MIN_VALUE || presentationTimeUs < startTimeUs) {
            startTimeUs = presentationTimeUs;
        }
        long sinceStart = Math.max(0, presentationTimeUs - startTimeUs);
        float alpha = 0f;
        // Example: fadeInUs 500000 at 250000 elapsed gives progress 0.5 and alpha 1 - ease(0.5),
        // which is 0.5 if the curve maps 0.5 to itself.
        if (fadeInUs > 0 && sinceStart < fadeInUs) {
            double progress = (double) sinceStart / (double) fadeInUs;
            alpha = (float) (1.0 - AnimationCurves.ease(curve, RangesKt.coerceIn(progress, 0.0, 1.0)));
        }
        // Example: durationUs 3000000 and fadeOutUs 1000000 start the fade-out after 2000000; at
        // 2500000 the tail is 500000 and progress 0.5. Taking the larger value keeps the higher
        // alpha when the fades overlap in a short clip.
        if (fadeOutUs > 0 && sinceStart > durationUs - fadeOutUs) {
            long tail = sinceStart - (durationUs - fadeOutUs);
            double progress = (double) tail / (double) fadeOutUs;
            float out = (float) AnimationCurves.ease(curve, RangesKt.coerceIn(progress, 0.0, 1.0));
            alpha = Math.max(alpha, out);
        }
        // Clamping here means the non-negative check that follows always passes.
        alpha = RangesKt.coerceIn(alpha, 0f, 1f);
        D0_2 scaler = alphaScaler;
        A7_2.d(
                "alphaScale needs to be greater than or equal to zero.",
                0f <= alpha
        );
        scaler.a = alpha;
        return scaler.a();
    }
}
