// Stand-in for in_app_purchase's MethodCallHandlerImpl under a renamed name.
package C6;

import java.util.HashMap;

/** h0: the product details fetched so far, by product id. */
public class k_2 {
    public final HashMap h0 = new HashMap();
}
