/*
 * Value type whose equals, hashCode and toString are all derived from the matrix list and the two
 * nullable bounds, in that order.
 */
package app.export;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * A filter matrix with optional start and end bounds.
 */
public final class ColorFilterConfig {
    public final List<Double> matrix;
    public final Long startUs;
    public final Long endUs;

    /**
     * The list reference is stored as given, not copied, so later edits to the caller's list
     * change what equals and hashCode see.
     */
    public ColorFilterConfig(List matrix, Long startUs, Long endUs) {
        this.matrix = matrix;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ColorFilterConfig)) {
            return false;
        }
        ColorFilterConfig other = (ColorFilterConfig) object;
        // List equality is element by element and order-sensitive, so [1.0, 0.0] and [0.0, 1.0]
        // differ; a null matrix throws here.
        if (!this.matrix.equals(other.matrix)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startUs, other.startUs)) {
            return false;
        }
        return Intrinsics.areEqual(this.endUs, other.endUs);
    }

    @Override
    public final int hashCode() {
        int matrixHash = this.matrix.hashCode();
        Long start = this.startUs;
        int endHash = 0;
        int startHash = start == null ? 0 : start.hashCode();
        Long end = this.endUs;
        if (end != null) {
            endHash = end.hashCode();
        }
        // With matrixHash 2, startHash 0 and endHash 0 the result is 2 * 31 * 31 = 1922.
        return (((matrixHash * 31) + startHash) * 31) + endHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ColorFilterConfig(matrix=");
        sb.append(this.matrix);
        sb.append(", startUs=");
        sb.append(this.startUs);
        sb.append(", endUs=");
        sb.append(this.endUs);
        sb.append(")");
        return sb.toString();
    }
}
