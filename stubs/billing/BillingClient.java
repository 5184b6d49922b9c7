// Stand-in for Play Billing's BillingClient (no Play Store here: nothing is sold or bought).
package billing;

import C.K0_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import q3.g_2;
import q3.m_2;
import q3.o_2;

/**
 * Finds the products set by setProducts (a test's own call or the start's products command; none
 * otherwise) and answers every purchase as not made: the purchases listener hears USER_CANCELED
 * with no purchases.
 */
public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** Told of purchase flows (Play Billing's PurchasesUpdatedListener). */
    public interface PurchasesListener {
        void onPurchasesUpdated(g_2 result, List<?> purchases);
    }

    /** Told of a product query (Play Billing's ProductDetailsResponseListener). */
    public interface ProductDetailsListener {
        void onProductDetailsResponse(g_2 result, K0_2 details);
    }

    private final PurchasesListener purchasesListener;
    private final Map<String, m_2> products = new ConcurrentHashMap<>();

    public BillingClient(PurchasesListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** The products the store offers from now on. */
    public void setProducts(List<m_2> offered) {
        products.clear();
        for (m_2 product : offered) {
            products.put(product.c, product);
        }
    }

    /** The details of the ids the store offers; the other ids come back unfetched. */
    public void queryProductDetailsAsync(List<String> productIds, ProductDetailsListener listener) {
        List<m_2> found = new ArrayList<>();
        List<o_2> unfetched = new ArrayList<>();
        for (String id : productIds) {
            m_2 product = products.get(id);
            if (product != null) {
                found.add(product);
            } else {
                unfetched.add(new o_2(id));
            }
        }
        listener.onProductDetailsResponse(new g_2(OK, ""), new K0_2(found, unfetched));
    }

    /** A purchase flow: it ends unpaid. */
    public g_2 launchBillingFlow() {
        purchasesListener.onPurchasesUpdated(new g_2(USER_CANCELED, "Purchases are not available."), null);
        return new g_2(OK, "");
    }
}
