// Stand-in for Kotlin Function1 (app.util name).
package app.util;


/** Function1 whose implementers write accept. */
public interface ValueCallback extends app.callbacks.ValueCallback {
    @Override
    Object accept(Object value);

    @Override
    default Object b(Object value) {
        return accept(value);
    }
}
