// Stand-in for webview_flutter's pigeon proxy API registrar.
package registry;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

/** The instance manager, the messenger and the codec of the webview pigeon APIs. */
public class ApiRegistry {
    public final Object instanceManager;
    public final BinaryMessenger messenger;
    private final MessageCodec codec = new MessageCodec() {
    };

    public ApiRegistry(Object instanceManager, BinaryMessenger messenger) {
        this.instanceManager = instanceManager;
        this.messenger = messenger;
    }

    public MessageCodec codec() {
        return codec;
    }
}
