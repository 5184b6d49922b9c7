// Stand-in for webview_flutter's pigeon reply handler of a Flutter API call.
package app.webview.callbacks;

import Z6.l_2;
import channel.MessageChannel;

/** Hands the Dart side's reply to the call's callback. */
public class ReplyCallback implements MessageChannel.Reply {
    public final l_2 callback;
    public final int kind;

    public ReplyCallback(l_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        callback.b(reply);
    }
}
