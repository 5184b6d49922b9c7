// Stand-in for Kotlin Function0 (app.util name).
package app.util;

import kotlin.jvm.functions.Function0;

/** Function0 whose implementers write call. */
public interface Action extends Function0 {
    Object call();

    @Override
    default Object invoke() {
        return call();
    }
}
