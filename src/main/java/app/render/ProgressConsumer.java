package app.render;

import app.media.ProgressCallback;

import app.util.ValueCallback;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

/**
 * Sends (offset + fraction) / total, clamped to [0, 1]. source.element is read on every call, so
 * later changes to the holder are picked up. For example, offset 2, fraction 0.5 and total 4 give
 * 0.625.
 */
public final class ProgressConsumer implements ValueCallback {
    public final int mode;
    public final ProgressCallback target;
    public final Ref.IntRef source;
    public final int total;

    public ProgressConsumer(ProgressCallback target, Ref.IntRef source, int total, int mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
        this.total = total;
    }

    @Override
    public Object accept(Object obj) {
        float fraction = (Float) obj;
        switch (this.mode) {
            case 0: {
                Float result = RangesKt.coerceIn((this.source.element + fraction) / this.total, 0.0f, 1.0f);
                this.target.accept(result);
                break;
            }
            default: {
                Float result = RangesKt.coerceIn((this.source.element + fraction) / this.total, 0.0f, 1.0f);
                this.target.accept(result);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
