// Flutter host stand-in: the messenger between the platform and the Dart side.
package dartexec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import channel.Messenger;

/**
 * The messenger between this host and the stand-in for the Dart side. Platform handlers answer
 * what the Dart side sends ({@link #sendFromDart}); what the platform sends goes to a Dart-side
 * handler set for that channel, else to the Dart-side listener (kept until one is set), and is
 * answered null.
 */
public final class DartMessenger implements Messenger {
    /** What the Dart side sees of a message the platform sends it. */
    public interface DartListener {
        void onMessage(String channel, Object message);
    }

    private final Map<String, MessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, MessageHandler> dartHandlers = new ConcurrentHashMap<>();
    private volatile DartListener dartListener;
    /** What the platform sent while no listener was set, handed on when one is. */
    private final List<Object[]> unheard = new ArrayList<>();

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
        DartListener listener;
        synchronized (unheard) {
            listener = dartListener;
            if (listener == null) {
                unheard.add(new Object[] {channel, message});
            }
        }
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
        List<Object[]> kept;
        synchronized (unheard) {
            this.dartListener = listener;
            kept = new ArrayList<>(unheard);
            unheard.clear();
        }
        for (Object[] message : kept) {
            listener.onMessage((String) message[0], message[1]);
        }
    }

    public boolean hasPlatformHandler(String channel) {
        return platformHandlers.containsKey(channel);
    }
}
