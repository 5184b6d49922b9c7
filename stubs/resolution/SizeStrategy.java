// Stand-in for CameraX's ResolutionStrategy.
package resolution;

import android.util.Size;

/** A bound size and the rule (0 to 4) for sizes around it; HIGHEST_AVAILABLE has no bound. */
public final class SizeStrategy {
    public static final SizeStrategy HIGHEST_AVAILABLE = new SizeStrategy(null, 0);

    public final Size boundSize;
    public final int fallbackRule;

    public SizeStrategy(Size boundSize, int fallbackRule) {
        this.boundSize = boundSize;
        this.fallbackRule = fallbackRule;
    }
}
