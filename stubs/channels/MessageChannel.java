// Flutter host stand-in: Flutter's BasicMessageChannel under another name.
package channels;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

/** Another name of channel.MessageChannel. */
public class MessageChannel extends channel.MessageChannel {
    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }
}
