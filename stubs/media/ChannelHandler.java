// Stand-in for a media plugin's channel handler.
package media;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import messaging.EventEmitter;

/** The ids of pending requests and the event sink, while one listens. */
public class ChannelHandler {
    public final Set<String> pendingIds = ConcurrentHashMap.newKeySet();
    public volatile EventEmitter eventSink;
}
