// Stand-in for Kotlin Function1 (functions name).
package functions;

import app.media.ResultCallback;

/** Function1 whose implementers write invoke or apply; each name reaches the one written. */
public interface ValueCallback extends ResultCallback, app.render.TempPathRecorder {
    default Object apply(Object value) {
        return invoke(value);
    }

    @Override
    default Object b(Object value) {
        return apply(value);
    }
}
