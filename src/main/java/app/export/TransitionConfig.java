/*
 * Immutable description of a clip transition: a type name, a duration in microseconds, a curve and
 * a direction. isKnownTransition checks the type against a fixed set of names, and the value
 * methods cover all four fields in order.
 */
package app.export;

import kotlin.jvm.internal.Intrinsics;
import unnamed.DataClassHelpers;

public final class TransitionConfig {
    public final String type;
    public final long durationUs;
    public final String curve;
    public final String direction;

    public TransitionConfig(String type, long durationUs, String curve, String direction) {
        this.type = type;
        this.durationUs = durationUs;
        this.curve = curve;
        this.direction = direction;
    }

    /**
     * Matches only the exact, case-sensitive names dissolve, slide, push and wipe; a null type or
     * any other spelling, such as Dissolve, gives false.
     */
    public final boolean isKnownTransition() {
        String transitionType = this.type;
        return Intrinsics.areEqual(transitionType, "dissolve") || Intrinsics.areEqual(transitionType, "slide") || Intrinsics.areEqual(transitionType, "push") || Intrinsics.areEqual(transitionType, "wipe");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TransitionConfig)) {
            return false;
        }
        TransitionConfig other = (TransitionConfig) object;
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        if (this.durationUs != other.durationUs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.curve, other.curve)) {
            return false;
        }
        return Intrinsics.areEqual(this.direction, other.direction);
    }

    @Override
    public final int hashCode() {
        // type is dereferenced here, so a null type makes hashing throw even though equals
        // tolerates it.
        int curveMixed = DataClassHelpers.mixHash((Long.hashCode(this.durationUs) + (this.type.hashCode() * 31)) * 31, 31, this.curve);
        // direction is added without a final multiply and must also be non-null for hashing.
        return this.direction.hashCode() + curveMixed;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TransitionConfig(type=");
        sb.append(this.type);
        sb.append(", durationUs=");
        sb.append(this.durationUs);
        DataClassHelpers.appendAll(sb, ", curve=", this.curve, ", direction=", this.direction);
        sb.append(")");
        return sb.toString();
    }
}
