// Stand-in for Kotlin Function0 (functions.CompletionAction name).
package functions;

import Z6.a_2;

/** Function0 whose implementers write complete. */
public interface CompletionAction extends a_2 {
    Object complete();

    @Override
    default Object c() {
        return complete();
    }
}
