// Stand-in for in_app_purchase's wrapper of a pigeon call's callback (a Kotlin lambda).
package billing;

import Z6.l_2;

/** Hands a pigeon call's result on to the caller's callback. */
public class ReplyCallback implements l_2 {
    public final int kind;
    public final l_2 callback;

    public ReplyCallback(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object b(Object value) {
        return callback.b(value);
    }
}
