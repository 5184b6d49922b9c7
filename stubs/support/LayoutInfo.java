// Stand-in for WindowManager's WindowLayoutInfo.
package support;

import java.util.List;

/** A window layout: its display features; equal layouts have equal features. */
public final class LayoutInfo {
    public final List<?> displayFeatures;

    public LayoutInfo(List<?> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutInfo && displayFeatures.equals(((LayoutInfo) other).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
