/*
 * Multiplies each incoming Double by scale and forwards the product to the target. For example,
 * 0.5 with scale 0.2 gives 0.1, and a non-Double input fails the cast.
 */
package app.render;

import app.media.ResultCallback;

import app.util.ValueCallback;
import kotlin.Unit;

public final class ScaledDoubleConsumer implements ValueCallback {
    public final ResultCallback target;
    public final double scale;

    public ScaledDoubleConsumer(ResultCallback target, double scale) {
        this.target = target;
        this.scale = scale;
    }

    @Override
    public Object accept(Object obj) {
        Double raw = (Double) obj;
        ResultCallback callback = this.target;
        Double scaled = Double.valueOf(raw.doubleValue() * this.scale);
        callback.accept(scaled);
        return Unit.INSTANCE;
    }
}
