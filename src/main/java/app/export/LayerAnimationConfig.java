/*
 * Immutable description of one layer animation: a type, a phase, a duration in microseconds, a
 * curve name, a nullable slide direction and a nullable starting scale. equals compares all six
 * fields, and hashCode and toString cover the same fields in the same order, so equal configs hash
 * alike.
 */
package app.export;

import java.util.Objects;
import text.StringBuilders;
import unnamed.DataClassHelpers;

public final class LayerAnimationConfig {
    public final String type;
    public final String phase;
    public final long durationUs;
    public final String curve;
    /**
     * slideDirection and scaleFrom are the two fields that hashCode null-checks; each adds 0 to
     * the hash when absent.
     */
    public final String slideDirection;
    public final Double scaleFrom;

    public LayerAnimationConfig(String type, String phase, long durationUs, String curve, String slideDirection, Double scaleFrom) {
        this.type = type;
        this.phase = phase;
        this.durationUs = durationUs;
        this.curve = curve;
        this.slideDirection = slideDirection;
        this.scaleFrom = scaleFrom;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LayerAnimationConfig)) {
            return false;
        }
        LayerAnimationConfig other = (LayerAnimationConfig) object;
        if (!Objects.equals(this.type, other.type)) {
            return false;
        }
        if (!Objects.equals(this.phase, other.phase)) {
            return false;
        }
        // durationUs is a primitive long, so it is compared with == and cannot be null.
        if (this.durationUs != other.durationUs) {
            return false;
        }
        if (!Objects.equals(this.curve, other.curve)) {
            return false;
        }
        if (!Objects.equals(this.slideDirection, other.slideDirection)) {
            return false;
        }
        return Objects.equals(this.scaleFrom, other.scaleFrom);
    }

    @Override
    public final int hashCode() {
        // type is dereferenced directly, so hashing needs a non-null type even though equals
        // accepts null through Objects.equals.
        int phaseMixed = DataClassHelpers.mixHash(this.type.hashCode() * 31, 31, this.phase);
        int curveMixed = DataClassHelpers.mixHash((Long.hashCode(this.durationUs) + phaseMixed) * 31, 31, this.curve);
        String direction = this.slideDirection;
        int directionHash = direction == null ? 0 : direction.hashCode();
        Double scale = this.scaleFrom;
        // The last two parts follow the usual fold: the running value plus the direction hash is
        // multiplied by 31 once before the scale hash is added.
        return ((curveMixed + directionHash) * 31) + (scale != null ? scale.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.builderOf("LayerAnimationConfig(type=", this.type, ", phase=", this.phase, ", durationUs=");
        sb.append(this.durationUs);
        sb.append(", curve=");
        sb.append(this.curve);
        sb.append(", slideDirection=");
        sb.append(this.slideDirection);
        sb.append(", scaleFrom=");
        sb.append(this.scaleFrom);
        sb.append(")");
        return sb.toString();
    }
}
