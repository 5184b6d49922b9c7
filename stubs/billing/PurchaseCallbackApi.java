// Stand-in for in_app_purchase's pigeon InAppPurchaseCallbackApi.
package billing;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import messaging.BinaryMessenger;
import messaging.MessageCodec;

/** The Dart-side callback API: its messenger and its (lazily made) codec. */
public class PurchaseCallbackApi {
    public static final Supplier<MessageCodec> codec = Suppliers.memoize(() -> new MessageCodec() {
    });

    public final BinaryMessenger messenger;

    public PurchaseCallbackApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
