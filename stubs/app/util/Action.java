// Stand-in for Kotlin Function0 (app.util name).
package app.util;

import Z6.a_2;

/** Function0 whose implementers write call. */
public interface Action extends a_2 {
    Object call();

    @Override
    default Object c() {
        return call();
    }
}
