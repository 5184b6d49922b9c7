/*
 * Drives the in_app_purchase plugin through the launcher Console the way the app start runs it,
 * and compares the printed lines. It seeds one subscription with the products command and queries
 * it by id. It then sends a query whose entry has no productId and expects that call's line to
 * report a NullPointerException error.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import launcher.Console;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** in_app_purchase through the start: products it offers are mapped; an entry with no id answers an error. */
@RunWith(RobolectricTestRunner.class)
public class ProductsStartTest {
    @Test
    public void offeredProductsAreQueriedAndAnEntryWithNoIdAnswersAnError() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Console console = new Console(new PrintStream(bytes, true, "UTF-8"));
        console.boot();
        // The JSON phase gives billingCycleCount 0 and recurrenceMode 1, and the reply is expected
        // to print mode 1 as INFINITE_RECURRING.
        console.execute("products [{\"productId\": \"pro\", \"productType\": \"subs\", \"title\": \"Pro\", \"name\": \"Pro\","
                + " \"description\": \"All filters\", \"subscriptionOfferDetails\": [{\"basePlanId\": \"monthly\", \"offerToken\": \"t\","
                + " \"offerTags\": [], \"pricingPhases\": [{\"formattedPrice\": \"€4.99\", \"priceAmountMicros\": 4990000,"
                + " \"priceCurrencyCode\": \"EUR\", \"billingPeriod\": \"P1M\", \"billingCycleCount\": 0, \"recurrenceMode\": 1}]}]}]");
        String query = "send dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseApi.queryProductDetailsAsync ";
        console.execute(query + "[[{\"productId\": \"pro\", \"productType\": \"subs\"}]]");
        // This entry omits productId, and as the second send its reply line is numbered #2.
        console.execute(query + "[[{\"productType\": \"inapp\"}]]");

        // The fixed indexes expect the products line at 2 and the two query replies right after
        // it, so any extra output before them shifts every check.
        String[] lines = bytes.toString(StandardCharsets.UTF_8.name()).split("\n");
        assertEquals("products offered: pro", lines[2]);
        // The queried id was offered, so the reply is expected to end with an empty
        // unfetchedProducts list.
        assertTrue(lines[3], lines[3].contains("\"pricingPhases\": [{\"billingCycleCount\": 0, \"recurrenceMode\": \"INFINITE_RECURRING\","
                + " \"priceAmountMicros\": 4990000, \"billingPeriod\": \"P1M\"") && lines[3].endsWith("\"unfetchedProducts\": []}"));
        assertTrue(lines[4], lines[4].startsWith("#2 dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseApi."
                + "queryProductDetailsAsync -> error NullPointerException: "));
    }
}
