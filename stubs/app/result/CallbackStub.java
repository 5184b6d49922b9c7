// Stand-in for webview_flutter's empty pigeon result callback.
package app.result;

import kotlin.Unit;
import Z6.l_2;

/** Kind 5: the callback of a pigeon call whose answer nobody reads. */
public final class CallbackStub implements l_2 {
    private final int kind;

    public CallbackStub(int kind) {
        this.kind = kind;
    }

    @Override
    public Object b(Object value) {
        return Unit.INSTANCE;
    }
}
