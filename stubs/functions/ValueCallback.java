// Stand-in for Kotlin Function1 (functions name).
package functions;

/** Function1 whose implementers write invoke; every other name of a call reaches it. */
public interface ValueCallback extends app.util.ValueCallback, app.render.TempPathRecorder {
    @Override
    Object invoke(Object value);

    default Object apply(Object value) {
        return invoke(value);
    }

    @Override
    default Object accept(Object value) {
        return invoke(value);
    }

    @Override
    default Object b(Object value) {
        return invoke(value);
    }
}
