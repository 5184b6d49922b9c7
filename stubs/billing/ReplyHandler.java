// Stand-in for in_app_purchase's pigeon reply handler of a Dart-side call.
package billing;

import kotlin.Unit;
import Z6.l_2;
import channel.MessageChannel;
import java.util.List;
import kotlin.ResultKt;

/** Turns the Dart side's reply into a Kotlin Result for the callback: Unit, a FlutterError, or a connection error. */
public class ReplyHandler implements MessageChannel.Reply {
    public final l_2 callback;
    public final String channelName;
    public final int kind;

    public ReplyHandler(l_2 callback, String channelName, int kind) {
        this.callback = callback;
        this.channelName = channelName;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        if (!(reply instanceof List)) {
            callback.b(ResultKt.createFailure(new FlutterError("channel-error",
                    "Unable to establish connection on channel: '" + channelName + "'.", "")));
            return;
        }
        List<?> list = (List<?>) reply;
        if (list.size() > 1) {
            callback.b(ResultKt.createFailure(new FlutterError((String) list.get(0), (String) list.get(1), list.get(2))));
        } else {
            callback.b(Unit.INSTANCE);
        }
    }
}
