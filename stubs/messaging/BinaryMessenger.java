// Flutter host stand-in: Flutter's BinaryMessenger.
package messaging;

/**
 * Flutter's BinaryMessenger. Messages stay Java objects (the codecs of this host pass values
 * through): a method call travels as a t6.q_2 and its reply as an envelope (see MethodChannel).
 */
public interface BinaryMessenger {
    /** Sends a message from the platform to the Dart side of a channel. */
    void send(String channel, Object message, Reply reply);

    /** Sets (or, with null, clears) the platform handler of messages from the Dart side. */
    void setMessageHandler(String channel, MessageHandler handler);

    /** Handles a message sent to a channel. */
    interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    /** Receives the answer to a message; null means there was no handler or no answer. */
    interface Reply {
        void reply(Object reply);
    }
}
