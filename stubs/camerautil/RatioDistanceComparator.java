// Stand-in for CameraX's aspect-ratio ordering comparator.
package camerautil;

import android.util.Rational;
import java.util.Comparator;

/** Orders ratios by closeness to the target ratio, then to the full field-of-view ratio; no target keeps the order. */
public final class RatioDistanceComparator implements Comparator<Rational> {
    private final Rational target;
    private final Rational fullFov;

    public RatioDistanceComparator(Rational target, Rational fullFov) {
        this.target = target;
        this.fullFov = fullFov;
    }

    @Override
    public int compare(Rational a, Rational b) {
        if (target == null) {
            return 0;
        }
        int order = Double.compare(distance(a, target), distance(b, target));
        if (order != 0 || fullFov == null) {
            return order;
        }
        return Double.compare(distance(a, fullFov), distance(b, fullFov));
    }

    private static double distance(Rational ratio, Rational to) {
        return Math.abs(ratio.doubleValue() - to.doubleValue());
    }
}
