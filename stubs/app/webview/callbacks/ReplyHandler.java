// Stand-in for webview_flutter's removeStrongReference reply callback.
package app.webview.callbacks;

import android.util.Log;
import channel.MessageChannel;
import java.util.List;

/** Logs a failed removal of the Dart strong reference of its identifier. */
public class ReplyHandler implements MessageChannel.Reply {
    public final long identifier;
    public final int kind;

    public ReplyHandler(long identifier, int kind) {
        this.identifier = identifier;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        if (!(reply instanceof List) || ((List<?>) reply).size() > 1) {
            Log.e("PigeonInstanceManager", "removeStrongReference failed for identifier " + identifier);
        }
    }
}
