// Stand-in for Kotlin Function0 (functions.CompletionAction name).
package functions;

import kotlin.jvm.functions.Function0;

/** Function0 whose implementers write complete. */
public interface CompletionAction extends Function0 {
    Object complete();

    @Override
    default Object invoke() {
        return complete();
    }
}
