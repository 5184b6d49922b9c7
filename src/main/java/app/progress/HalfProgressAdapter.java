package app.progress;

import kotlin.Unit;

import Z6.l_2;

import app.media.ResultCallback;

/**
 * Adapts progress from a single split half (0..1 range) to combined progress (0..1 range).
 * - First half: progress 0..1 maps to combined 0..0.5
 * - Second half: progress 0..1 maps to combined 0.5..1
 */
public final class HalfProgressAdapter implements l_2 {
    public final int phase;
    public final ResultCallback target;

    public HalfProgressAdapter(ResultCallback target, int phase) {
        this.phase = phase;
        this.target = target;
    }

    @Override
    public final Object b(Object obj) {
        // The value must be a non-null Double, since a null fails when unboxed.
        Double d = (Double) obj;
        int code = this.phase;
        switch (code) {
            case 0:
                double firstHalf = d * 0.5;
                this.target.b(Double.valueOf(firstHalf));
                break;
            // Any phase other than 0 counts as the second half. For example, 0.4 becomes 0.7 here,
            // while 0.4 in phase 0 becomes 0.2.
            default:
                double secondHalf = d * 0.5 + 0.5;
                this.target.b(Double.valueOf(secondHalf));
                break;
        }
        return Unit.INSTANCE;
    }
}
