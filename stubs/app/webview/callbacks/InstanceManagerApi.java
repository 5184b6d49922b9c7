// Stand-in for webview_flutter's PigeonInternalInstanceManager Dart API.
package app.webview.callbacks;

import app.channel.ChannelCodec;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import messaging.BinaryMessenger;

/** The messenger of the API and its shared codec. */
public class InstanceManagerApi {
    public static final Supplier<Object> codecProvider = Suppliers.memoize(ChannelCodec::new);
    public final BinaryMessenger messenger;

    public InstanceManagerApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
