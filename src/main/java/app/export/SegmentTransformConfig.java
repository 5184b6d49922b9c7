/*
 * Immutable placement for a segment: nullable x and y offsets, nullable width and height, and a
 * fit mode string. equals and toString cover all five fields in order, and hashCode folds them
 * with multiplier 31 so equal transforms hash alike.
 */
package app.export;

import java.util.Objects;
import unnamed.DataClassHelpers;

public final class SegmentTransformConfig {
    public final Double offsetX;
    public final Double offsetY;
    public final Double width;
    public final Double height;
    /**
     * fit is the only field hashCode dereferences without a null check, so it must be non-null for
     * hashing.
     */
    public final String fit;

    public SegmentTransformConfig(Double offsetX, Double offsetY, Double width, Double height, String fit) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.fit = fit;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SegmentTransformConfig)) {
            return false;
        }
        SegmentTransformConfig other = (SegmentTransformConfig) object;
        // Objects.equals on Double uses Double.equals, so NaN offsets compare equal and 0.0
        // differs from -0.0.
        if (!Objects.equals(this.offsetX, other.offsetX)) {
            return false;
        }
        if (!Objects.equals(this.offsetY, other.offsetY)) {
            return false;
        }
        if (!Objects.equals(this.width, other.width)) {
            return false;
        }
        if (!Objects.equals(this.height, other.height)) {
            return false;
        }
        return Objects.equals(this.fit, other.fit);
    }

    @Override
    public final int hashCode() {
        Double x = this.offsetX;
        int heightHash = 0;
        // Each nullable part adds 0 when null before the running value is multiplied by 31.
        int xPart = (x == null ? 0 : x.hashCode()) * 31;
        Double y = this.offsetY;
        int yPart = (xPart + (y == null ? 0 : y.hashCode())) * 31;
        Double w = this.width;
        int widthPart = (yPart + (w == null ? 0 : w.hashCode())) * 31;
        Double h = this.height;
        if (h != null) {
            heightHash = h.hashCode();
        }
        // fit is added last without a further multiply; with all four numeric parts null the
        // result is just fit.hashCode().
        return this.fit.hashCode() + ((widthPart + heightHash) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SegmentTransformConfig(offsetX=");
        sb.append(this.offsetX);
        sb.append(", offsetY=");
        sb.append(this.offsetY);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", fit=");
        return DataClassHelpers.appendAndFinish(sb, this.fit, ")");
    }
}
