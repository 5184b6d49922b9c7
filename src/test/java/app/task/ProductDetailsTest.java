/*
 * Tests the in_app_purchase plugin on an engine started by a HostActivity. The first case seeds
 * the plugin's billing client with a one-time product and a subscription, then queries three ids.
 * It checks the mapped details, that the unknown id is listed as unfetched, and which ids land in
 * plugin.handler.h0. The second case seeds nothing: the query fetches none, and launching a
 * billing flow is expected to send exactly one onPurchasesUpdated callback to Dart with result
 * code 1 and no purchases.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import C6.A_2;
import C6.B_2;
import C6.C_2;
import C6.J_2;
import C6.L_2;
import C6.M_2;
import C6.z_2;
import app.storage.PluginHost.HostActivity;
import billing.PurchasesResult;
import dartexec.DartMessenger;
import io.flutter.plugins.inapppurchase.InAppPurchasePlugin;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** in_app_purchase: product queries mapped by MultiTaskRunner.buildProductDetails; purchases end unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, engine and
     * plugin from these initializers.
     */
    private final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    private final DartMessenger messenger = activity.getFlutterEngine().getDartExecutor().binaryMessenger;
    private final InAppPurchasePlugin plugin =
            (InAppPurchasePlugin) activity.getFlutterEngine().getPlugins().get(InAppPurchasePlugin.class);
    /**
     * Collects every reply in arrival order, and query reads only the newest one.
     */
    private final List<Object> replies = new ArrayList<>();

    /**
     * Each id becomes an inapp entry. The reply must arrive before sendFromDart returns, otherwise
     * get(size - 1) reads an older reply or throws on an empty list.
     */
    private B_2 query(String... ids) {
        List<Object> products = new ArrayList<>();
        for (String id : ids) {
            products.add(Map.of("productId", id, "productType", "inapp"));
        }
        messenger.sendFromDart(InAppPurchasePlugin.QUERY_PRODUCT_DETAILS, List.of(products), replies::add);
        return (B_2) ((List<?>) replies.get(replies.size() - 1)).get(0);
    }

    @Test
    public void offeredProductsAreMappedAndTheOthersListedUnfetched() {
        // 990000 micros is the €0.99 the formatted price shows, because 990000 / 1,000,000 = 0.99.
        q3.m_2 coins = new q3.m_2("coins", "inapp", "Coins (Brarovia)", "Coins", "100 coins",
                List.of(new q3.j("€0.99", 990000, "EUR")), null);
        // The last two constructor arguments come back as billingCycleCount and recurrenceMode.
        // For the trial, (1, 2) is expected as 1 cycle and FINITE_RECURRING. For the monthly
        // phase, mode 1 is expected as INFINITE_RECURRING.
        q3.k_2 trial = new q3.k_2("Free", 0, "EUR", "P1W", 1, 2);
        q3.k_2 monthly = new q3.k_2("€4.99", 4990000, "EUR", "P1M", 0, 1);
        q3.m_2 pro = new q3.m_2("pro", "subs", "Pro (Brarovia)", "Pro", "All filters", null, List.of(new q3.l_2(
                "monthly", "trial", "token", new E.I0_2(List.of(trial, monthly)), new ArrayList<>(List.of("intro")), null)));
        // Only these two products are offered, so "gold" below has nothing to match.
        plugin.billingClient.setProducts(List.of(coins, pro));

        B_2 response = query("coins", "pro", "gold");

        // Response code 0 is the billing success code, even though one id went unfetched.
        assertEquals(0, response.billingResult.responseCode);
        A_2 one = (A_2) response.productDetails.get(0);
        assertEquals(Arrays.asList("coins", C_2.INAPP, "Coins (Brarovia)", 990000L, "€0.99", "EUR"), Arrays.asList(one.productId,
                one.productType, one.title, one.oneTimePurchaseOfferDetails.priceAmountMicros,
                one.oneTimePurchaseOfferDetails.formattedPrice, one.oneTimePurchaseOfferDetails.priceCurrencyCode));
        A_2 sub = (A_2) response.productDetails.get(1);
        assertEquals(C_2.SUBS, sub.productType);
        // The subscription was built with null one-time details, and null is expected to pass
        // through unchanged.
        assertNull(sub.oneTimePurchaseOfferDetails);
        L_2 offer = (L_2) sub.subscriptionOfferDetails.get(0);
        // The offer fields are expected in the same order they were given to the l_2 constructor,
        // tags included.
        assertEquals(List.of("monthly", "trial", "token", List.of("intro")),
                List.of(offer.basePlanId, offer.offerId, offer.offerToken, offer.offerTags));
        z_2 first = (z_2) offer.pricingPhases.get(0);
        z_2 second = (z_2) offer.pricingPhases.get(1);
        assertEquals(List.of(J_2.FINITE_RECURRING, 1L, "P1W", J_2.INFINITE_RECURRING, 4990000L, "P1M"), List.of(
                first.recurrenceMode, first.billingCycleCount, first.billingPeriod,
                second.recurrenceMode, second.priceAmountMicros, second.billingPeriod));
        // The unmatched id comes back on its own as an unfetched entry.
        assertEquals(List.of("gold"), List.of(((M_2) response.unfetchedProducts.get(0)).productId));
        assertEquals(1, response.unfetchedProducts.size());
        // Sorting through a TreeSet makes the check independent of the map's iteration order, and
        // "gold" must not be among the keys.
        assertEquals(List.of("coins", "pro"), new ArrayList<>(new java.util.TreeSet<>(plugin.handler.h0.keySet())));
    }

    @Test
    public void aStoreThatOffersNothingFetchesNoneAndPurchasesEndUnpaid() {
        B_2 response = query("coins");
        assertTrue(response.productDetails.isEmpty());
        assertEquals("coins", ((M_2) response.unfetchedProducts.get(0)).productId);

        List<Object> sent = new ArrayList<>();
        // The listener records every Dart-bound message, so the clear below leaves only what the
        // billing flow sends.
        messenger.setDartListener((channel, message) -> sent.add(List.of(channel, message)));
        sent.clear(); // the engine's setLocale at start
        // The flow is launched for a product the store did not offer.
        messenger.sendFromDart(InAppPurchasePlugin.LAUNCH_BILLING_FLOW, List.of(Map.of("product", "coins")), replies::add);

        List<?> update = (List<?>) sent.get(0);
        assertEquals("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated", update.get(0));
        PurchasesResult purchases = (PurchasesResult) ((List<?>) update.get(1)).get(0);
        // The billing result is compared as the list [code, debug message].
        assertEquals(Arrays.asList(1, "Purchases are not available."), purchases.billingResult);
        assertTrue(purchases.purchases.isEmpty());
        // A single message means the failed flow sends no further callbacks.
        assertEquals(1, sent.size());
    }
}
