// Stand-in for Kotlin Function1 (app.util name).
package app.util;

import app.media.ResultCallback;

/** Function1 whose implementers write accept. */
public interface ValueCallback extends ResultCallback {
    @Override
    Object accept(Object value);

    @Override
    default Object b(Object value) {
        return accept(value);
    }
}
