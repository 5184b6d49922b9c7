/*
 * Forwards base * multiplier + (offset + shift) to the target as a Double, so an incoming value is
 * scaled and then shifted. For example, 0.5 with multiplier 0.4, offset 0.5 and shift 0.1 gives
 * 0.2 + 0.6 = 0.8.
 */
package app.render;

import app.media.ResultCallback;

import app.util.ValueCallback;
import kotlin.Unit;

public final class AffineDoubleConsumer implements ValueCallback {
    public final ResultCallback target;
    public final double offset;
    public final double shift;
    public final double multiplier;

    public AffineDoubleConsumer(ResultCallback target, double offset, double shift, double multiplier) {
        this.target = target;
        this.offset = offset;
        this.shift = shift;
        this.multiplier = multiplier;
    }

    @Override
    public Object accept(Object obj) {
        // Input must be a Double, or the cast throws ClassCastException.
        double base = ((Double) obj).doubleValue();
        double sum = this.offset + this.shift;
        double scaled = base * this.multiplier + sum;
        Double clamped = Double.valueOf(scaled);
        this.target.accept(clamped);
        return Unit.INSTANCE;
    }
}
