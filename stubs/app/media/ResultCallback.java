// Stand-in for Kotlin Function1 (app.media name, called under several member names).
package app.media;

import Z6.l_2;

/** Function1 under the names its callers use: accept, invoke, send and deliver all call b. */
public interface ResultCallback extends l_2 {
    default Object accept(Object value) {
        return b(value);
    }

    default Object invoke(Object value) {
        return b(value);
    }

    default Object send(Object value) {
        return b(value);
    }

    default Object deliver(Object value) {
        return b(value);
    }
}
