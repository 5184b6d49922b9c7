// Stand-in for webview_flutter's pigeon reply handler.
package app.bridge;

import Z6.l_2;
import channel.MessageChannel;

/** Hands the Dart side's reply to a pigeon call on to the call's callback. */
public final class ReplyHandler implements MessageChannel.Reply {
    private final l_2 callback;
    private final int kind;

    public ReplyHandler(l_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        callback.b(reply);
    }
}
