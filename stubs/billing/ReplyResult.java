// Stand-in for in_app_purchase's callback given to a pigeon Dart-side call (a Kotlin lambda).
package billing;

import kotlin.Unit;
import Z6.l_2;

/** The caller's callback of a pigeon call: keeps the last result it got. */
public class ReplyResult implements l_2 {
    public final int kind;
    public Object result;

    public ReplyResult(int kind) {
        this.kind = kind;
    }

    @Override
    public Object b(Object value) {
        result = value;
        return Unit.INSTANCE;
    }
}
