package app.media;

/**
 * Adapts a stage's progress to its consumer. Kind 3 hands a Float to a LinearDoubleConsumer and
 * kind 4 to a ScaledDoubleConsumer, as a Double; kind 5 maps a stop-motion encode fraction p to
 * 0.2 + 0.8p, after the 0..0.2 of frame preparation.
 */
public final class ProgressCallback implements ResultCallback {
    public final ResultCallback target;
    public final int kind;

    public ProgressCallback(ResultCallback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onProgress(float fraction) {
        b(fraction);
    }

    @Override
    public Object b(Object value) {
        double fraction = ((Number) value).doubleValue();
        if (kind == 5) {
            return target.invoke(0.2 + 0.8 * fraction);
        }
        return target.accept(fraction);
    }
}
