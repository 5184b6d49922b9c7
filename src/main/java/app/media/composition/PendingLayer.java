/*
 * Immutable record of a builder object with a duration and a flag, with value equality, hashing
 * and text form.
 */
package app.media.composition;

import kotlin.jvm.internal.Intrinsics;

public final class PendingLayer {
    public final i.t_2 builder;
    public final long durationUs;
    public final boolean endsBeforeSource;

    public PendingLayer(i.t_2 builder, long durationUs, boolean endsBeforeSource) {
        this.builder = builder;
        this.durationUs = durationUs;
        this.endsBeforeSource = endsBeforeSource;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingLayer o)) {
            return false;
        }
        // The builder is compared with its own equals through Intrinsics.areEqual, so whether two
        // layers match depends on how that type defines equality.
        if (!Intrinsics.areEqual(builder, o.builder)) {
            return false;
        }
        if (durationUs != o.durationUs) {
            return false;
        }
        return endsBeforeSource == o.endsBeforeSource;
    }

    @Override
    public int hashCode() {
        // builder must be non-null here, though equals tolerates null.
        int result = builder.hashCode();
        result = 31 * result + Long.hashCode(durationUs);
        result = 31 * result + Boolean.hashCode(endsBeforeSource);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The local StringBuilder shadows the field named builder, so the field has to be read
        // through this.
        builder.append("PendingLayer(builder=").append(this.builder);
        builder.append(", durationUs=").append(durationUs);
        builder.append(", endsBeforeSource=").append(endsBeforeSource);
        builder.append(")");
        return builder.toString();
    }
}
