/*
 * Forwards raw * scale + offset to the target as a Double. For example, 0.5 with scale 0.8 and
 * offset 0.2 gives 0.6.
 */
package app.render;

import app.media.ResultCallback;

import app.util.ValueCallback;
import kotlin.Unit;

public final class LinearDoubleConsumer implements ValueCallback {
    public final ResultCallback target;
    public final double offset;
    public final double scale;

    public LinearDoubleConsumer(ResultCallback target, double offset, double scale) {
        this.target = target;
        this.offset = offset;
        this.scale = scale;
    }

    @Override
    public Object accept(Object obj) {
        // A non-Double input fails this cast with ClassCastException.
        Double raw = (Double) obj;
        Double scaled = Double.valueOf(raw.doubleValue() * this.scale + this.offset);
        this.target.accept(scaled);
        return Unit.INSTANCE;
    }
}
