// Stand-in for webview_flutter's pigeon callback lambdas (kind 5: the one that ignores the reply).
package replies;

import kotlin.Unit;
import Z6.l_2;

/** The callback of a Flutter API call; kind 5 takes the reply and does nothing with it. */
public final class Reply implements l_2 {
    public final int kind;

    public Reply(int kind) {
        this.kind = kind;
    }

    @Override
    public Object b(Object value) {
        return Unit.INSTANCE;
    }
}
