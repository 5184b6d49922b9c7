// Flutter host stand-in: Flutter's BasicMessageChannel.
package channel;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

/** Flutter's BasicMessageChannel over this host's messenger: messages pass through as objects. */
public class MessageChannel {
    /** The answer to a message sent on the channel. */
    public interface Reply {
        void reply(Object reply);
    }

    /** Handles a message the Dart side sends on the channel. */
    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;

    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec codec) {
        this(messenger, name, codec, null);
    }

    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message) {
        send(message, null);
    }

    public void send(Object message, Reply callback) {
        messenger.send(name, message, callback == null ? null : callback::reply);
    }

    public void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> handler.onMessage(message, reply::reply));
    }
}
