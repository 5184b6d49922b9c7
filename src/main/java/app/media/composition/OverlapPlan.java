/*
 * Immutable triple of long values named as microsecond times, compared, hashed and printed field
 * by field; it holds the numbers and does no computation with them.
 */
package app.media.composition;

public final class OverlapPlan {
    public final long outputDurationUs;
    public final long outgoingTailSourceUs;
    public final long incomingHeadSourceUs;

    public OverlapPlan(long outputDurationUs, long outgoingTailSourceUs, long incomingHeadSourceUs) {
        this.outputDurationUs = outputDurationUs;
        this.outgoingTailSourceUs = outgoingTailSourceUs;
        this.incomingHeadSourceUs = incomingHeadSourceUs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OverlapPlan o)) {
            return false;
        }
        // Fields are compared in declaration order, and equals returns false at the first
        // mismatch, so all three must match.
        if (outputDurationUs != o.outputDurationUs) {
            return false;
        }
        if (outgoingTailSourceUs != o.outgoingTailSourceUs) {
            return false;
        }
        return incomingHeadSourceUs == o.incomingHeadSourceUs;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so a small non-negative value hashes to
        // itself: fields 1, 2 and 3 give (1 × 31 + 2) × 31 + 3 = 1026.
        int result = Long.hashCode(outputDurationUs);
        result = 31 * result + Long.hashCode(outgoingTailSourceUs);
        result = 31 * result + Long.hashCode(incomingHeadSourceUs);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OverlapPlan(outputDurationUs=").append(outputDurationUs);
        builder.append(", outgoingTailSourceUs=").append(outgoingTailSourceUs);
        builder.append(", incomingHeadSourceUs=").append(incomingHeadSourceUs);
        builder.append(")");
        return builder.toString();
    }
}
