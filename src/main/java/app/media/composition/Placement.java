/*
 * Immutable pairing of a drawing rectangle with an optional clipping rectangle, compared through
 * DrawRect value equality.
 */
package app.media.composition;

import kotlin.jvm.internal.Intrinsics;

public final class Placement {
    public final DrawRect draw;
    public final DrawRect clip;

    public Placement(DrawRect draw, DrawRect clip) {
        this.draw = draw;
        this.clip = clip;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Placement o)) {
            return false;
        }
        if (!Intrinsics.areEqual(draw, o.draw)) {
            return false;
        }
        return Intrinsics.areEqual(clip, o.clip);
    }

    @Override
    public int hashCode() {
        int result = draw.hashCode();
        // A null clip hashes as 0, so a placement without clipping is allowed; draw is
        // dereferenced and must be non-null.
        result = 31 * result + (clip == null ? 0 : clip.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Placement(draw=").append(draw);
        builder.append(", clip=").append(clip);
        builder.append(")");
        return builder.toString();
    }
}
