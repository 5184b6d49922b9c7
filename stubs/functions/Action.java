// Stand-in for Kotlin Function0 (functions name).
package functions;

import kotlin.jvm.functions.Function0;

/** Function0 whose implementers write invoke. */
public interface Action extends Function0 {
    Object invoke();
}
