/*
 * Turns an incoming fraction into (offset + fraction) / total, clamped to [0, 1], and forwards it
 * as a Float. For example, offset 1, fraction 0.5 and total 3 give 0.5.
 */
package app.render;

import app.media.ProgressCallback;

import app.util.ValueCallback;
import kotlin.Unit;
import kotlin.ranges.RangesKt;

public final class ClampedFractionConsumer implements ValueCallback {
    public final int offset;
    public final int total;
    public final ProgressCallback target;

    public ClampedFractionConsumer(int offset, int total, ProgressCallback progressCallback) {
        this.offset = offset;
        this.total = total;
        this.target = progressCallback;
    }

    @Override
    public Object accept(Object obj) {
        float fraction = (Float) obj;
        float sum = this.offset + fraction;
        // offset is widened to float before the add. A total of 0 with a positive sum gives
        // infinity, which the clamp turns into 1.
        float ratio = sum / this.total;
        Float clamped = RangesKt.coerceIn(ratio, 0.0f, 1.0f);
        this.target.accept(clamped);
        return Unit.INSTANCE;
    }
}
