// Flutter host stand-in: the messenger between the platform and the Dart side.
package dartexec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import channel.Messenger;

/**
 * The messenger between this host and the stand-in for the Dart side. Platform handlers answer
 * what the Dart side sends ({@link #sendFromDart}); what the platform sends goes to a Dart-side
 * handler set for that channel, else to the Dart-side listener, and is answered null.
 */
public final class DartMessenger implements Messenger {
    /** What the Dart side sees of a message the platform sends it. */
    public interface DartListener {
        void onMessage(String channel, Object message);
    }

    private final Map<String, MessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, MessageHandler> dartHandlers = new ConcurrentHashMap<>();
    private volatile DartListener dartListener;

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message, Reply reply) {
        MessageHandler handler = dartHandlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply != null ? reply : ignored -> { });
            return;
        }
        DartListener listener = dartListener;
        if (listener != null) {
            listener.onMessage(channel, message);
        }
        if (reply != null) {
            reply.reply(null);
        }
    }

    /** Sends a message from the Dart side; with no platform handler the reply is null. */
    public void sendFromDart(String channel, Object message, Reply reply) {
        MessageHandler handler = platformHandlers.get(channel);
        Reply answer = reply != null ? reply : ignored -> { };
        if (handler == null) {
            answer.reply(null);
        } else {
            handler.onMessage(message, answer);
        }
    }

    /** Sets the Dart side's handler of a channel, which answers what the platform sends on it. */
    public void setDartHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    public void setDartListener(DartListener listener) {
        this.dartListener = listener;
    }

    public boolean hasPlatformHandler(String channel) {
        return platformHandlers.containsKey(channel);
    }
}
