// Stand-in for in_app_purchase_android's InAppPurchasePlugin (its product query and purchase flow host calls).
package io.flutter.plugins.inapppurchase;

import kotlin.Unit;
import android.util.Log;
import app.media2.MediaHelper;
import app.task.MultiTaskRunner;
import billing.BillingClient;
import billing.PurchaseCallbackApi;
import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import messaging.BinaryMessenger;

/**
 * Serves InAppPurchaseApi.queryProductDetailsAsync [[{productId, productType}, ...]], answered
 * [PlatformProductDetailsResponse] through the handler's product mapping (or [exception class,
 * exception, stack trace] when it throws), and
 * InAppPurchaseApi.launchBillingFlow [params], answered [PlatformBillingResult]; the purchase's
 * outcome goes to Dart on InAppPurchaseCallbackApi.onPurchasesUpdated.
 */
public class InAppPurchasePlugin implements FlutterPlugin {
    static final String PREFIX = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseApi.";
    public static final String QUERY_PRODUCT_DETAILS = PREFIX + "queryProductDetailsAsync";
    public static final String LAUNCH_BILLING_FLOW = PREFIX + "launchBillingFlow";
    /** The method call handler, with the product details fetched so far. */
    public final C6.k_2 handler = new C6.k_2();
    public BillingClient billingClient;

    /**
     * Only these two calls get a handler, while the plugin's API also has others, such as
     * startConnection and queryPurchasesAsync.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        MediaHelper purchases = new MediaHelper(new PurchaseCallbackApi(messenger), 2);
        billingClient = new BillingClient(purchases::sendPurchasesUpdated);
        messenger.setMessageHandler(QUERY_PRODUCT_DETAILS, (message, reply) -> {
            try {
                List<String> ids = new ArrayList<>();
                for (Object product : (List<?>) ((List<?>) message).get(0)) {
                    ids.add((String) ((Map<?, ?>) product).get("productId"));
                }
                B6.h_2 callback = response -> {
                    reply.reply(Collections.singletonList(response));
                    return Unit.INSTANCE;
                };
                MultiTaskRunner mapping = new MultiTaskRunner(0, handler, callback);
                billingClient.queryProductDetailsAsync(ids, mapping::buildProductDetails);
            } catch (RuntimeException e) {
                reply.reply(Arrays.asList(e.getClass().getSimpleName(), e.toString(), Log.getStackTraceString(e)));
            }
        });
        // The params in the message are ignored here; the real call builds the billing flow from
        // them (product, offer token, account ids).
        messenger.setMessageHandler(LAUNCH_BILLING_FLOW, (message, reply) ->
                reply.reply(Collections.singletonList(L_2.a(billingClient.launchBillingFlow()))));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        binding.getBinaryMessenger().setMessageHandler(QUERY_PRODUCT_DETAILS, null);
        binding.getBinaryMessenger().setMessageHandler(LAUNCH_BILLING_FLOW, null);
    }
}
