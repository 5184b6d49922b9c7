// Stand-in for webview_flutter's pigeon proxy API registrar.
package registry;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

/** capture.ApiRegistrar as the callbacks read it: its instance manager (also as instances), messenger and codec. */
public class ApiRegistry extends capture.ApiRegistrar {
    public final Object instances;

    public ApiRegistry(Object instanceManager, BinaryMessenger messenger) {
        this.instanceManager = instanceManager;
        this.instances = instanceManager;
        this.messenger = messenger;
    }

    public MessageCodec codec() {
        return getCodec();
    }
}
