// Stand-in for Play Billing's ProductDetails.PricingPhases (renamed into a CameraX package).
package E;

import java.util.List;

/** The pricing phase list (a). */
public class I0_2 {
    public final List a;

    public I0_2(List a) {
        this.a = a;
    }
}
