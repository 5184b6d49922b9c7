// Stand-in for in_app_purchase's translator of billing objects to pigeon messages.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import purchases.PurchaseOutcome;

/** Billing objects to pigeon messages (lists of their fields). */
public final class L_2 {
    private L_2() {
    }

    /** A billing result as [responseCode, debugMessage]. */
    public static List<Object> a(PurchaseOutcome result) {
        return Arrays.asList(result.responseCode, result.debugMessage);
    }

    /** A billing result as the pigeon PlatformBillingResult. */
    public static C6.s_2 a(q3.g_2 result) {
        return new C6.s_2(result.responseCode, result.debugMessage);
    }

    /** A purchase list as a new list of the same purchases (empty for none). */
    public static List<Object> b(List<?> purchases) {
        return purchases == null ? new ArrayList<>() : new ArrayList<>(purchases);
    }
}
