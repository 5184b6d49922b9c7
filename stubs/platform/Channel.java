// Stand-in for Flutter's MethodChannel under another name.
package platform;

import messaging.BinaryMessenger;
import methodchannel.MethodChannel;
import t6.q_2;

/** Another name of methodchannel.MethodChannel; invoke is its invokeMethod. */
public class Channel extends MethodChannel {
    public Channel(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }

    /** Sends a method call to the Dart side; its reply envelope goes to the callback, if any. */
    public void invoke(String method, Object arguments, channels.Logger2 callback) {
        messenger.send(name, new q_2(method, arguments), callback == null ? null : reply -> decode(reply, callback));
    }
}
