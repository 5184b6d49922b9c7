/*
 * Immutable pairing of a bitmap with how long it is shown in microseconds, with value equality,
 * hashing and text form.
 */
package app.media.composition;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

public final class GifFrame {
    public final Bitmap bitmap;
    public final long durationUs;

    /**
     * Takes the duration first, the reverse of field order, so callers pass (durationUs, bitmap).
     */
    public GifFrame(long durationUs, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.durationUs = durationUs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GifFrame o)) {
            return false;
        }
        if (!Intrinsics.areEqual(bitmap, o.bitmap)) {
            return false;
        }
        return durationUs == o.durationUs;
    }

    @Override
    public int hashCode() {
        // hashCode needs a non-null bitmap, because it dereferences it without a check, although
        // equals accepts two null bitmaps.
        int result = bitmap.hashCode();
        result = 31 * result + Long.hashCode(durationUs);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GifFrame(bitmap=").append(bitmap);
        builder.append(", durationUs=").append(durationUs);
        builder.append(")");
        return builder.toString();
    }
}
