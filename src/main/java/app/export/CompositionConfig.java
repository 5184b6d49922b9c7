/*
 * Immutable description of a whole composition: an ordered list of layers, a nullable canvas width
 * and height, and a background color held as a long. All four fields feed equals, hashCode and
 * toString in declaration order.
 */
package app.export;

import java.util.List;
import java.util.Objects;

public final class CompositionConfig {
    public final List<LayerConfig> layers;
    public final Double canvasWidth;
    public final Double canvasHeight;
    /**
     * Hashed with Long.hashCode, which xors the high and low 32 bits; a value with zero high bits,
     * such as 0xFF000000L, hashes to its low int, -16777216.
     */
    public final long backgroundColor;

    public CompositionConfig(List layers, Double canvasWidth, Double canvasHeight, long backgroundColor) {
        this.layers = layers;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CompositionConfig)) {
            return false;
        }
        CompositionConfig other = (CompositionConfig) object;
        // Objects.equals lets null layers compare equal, but hashCode dereferences layers, so a
        // null list breaks hashing.
        if (!Objects.equals(this.layers, other.layers)) {
            return false;
        }
        // Double.equals is used underneath, so NaN matches NaN and 0.0 does not match -0.0.
        if (!Objects.equals(this.canvasWidth, other.canvasWidth)) {
            return false;
        }
        if (!Objects.equals(this.canvasHeight, other.canvasHeight)) {
            return false;
        }
        return this.backgroundColor == other.backgroundColor;
    }

    @Override
    public final int hashCode() {
        int layersHash = this.layers.hashCode();
        Double width = this.canvasWidth;
        int widthHash = width == null ? 0 : width.hashCode();
        Double height = this.canvasHeight;
        return (((((layersHash * 31) + widthHash) * 31) + (height != null ? height.hashCode() : 0)) * 31) + Long.hashCode(this.backgroundColor);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CompositionConfig(layers=");
        sb.append(this.layers);
        sb.append(", canvasWidth=");
        sb.append(this.canvasWidth);
        sb.append(", canvasHeight=");
        sb.append(this.canvasHeight);
        sb.append(", backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(")");
        return sb.toString();
    }
}
