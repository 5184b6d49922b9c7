/*
 * Immutable pairing of an output path with a duration, with value equality, hashing and text form.
 */
package app.media.composition;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionResult {
    public final String outputPath;
    public final long durationUs;

    /**
     * The duration comes first in the constructor but outputPath is declared first, so argument
     * order differs from field and toString order.
     */
    public TransitionResult(long durationUs, String outputPath) {
        this.outputPath = outputPath;
        this.durationUs = durationUs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransitionResult o)) {
            return false;
        }
        if (!Intrinsics.areEqual(outputPath, o.outputPath)) {
            return false;
        }
        return durationUs == o.durationUs;
    }

    @Override
    public int hashCode() {
        // outputPath is hashed without a null check, so it must be non-null even though equals
        // compares it null-safely.
        int result = outputPath.hashCode();
        result = 31 * result + Long.hashCode(durationUs);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TransitionResult(outputPath=").append(outputPath);
        builder.append(", durationUs=").append(durationUs);
        builder.append(")");
        return builder.toString();
    }
}
