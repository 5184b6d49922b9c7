// Stand-in for Kotlin Function0 (functions name).
package functions;

import Z6.a_2;

/** Function0 whose implementers write invoke. */
public interface Action extends a_2 {
    Object invoke();

    @Override
    default Object c() {
        return invoke();
    }
}
