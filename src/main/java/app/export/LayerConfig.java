/*
 * Immutable description of one layer: its ordered clips, an opacity, and a nullable transform and
 * chroma key. equals relies on the List, SegmentTransformConfig and ChromaKeyConfig equality of
 * those fields, and hashCode folds the same four values with multiplier 31, so two layers match
 * only when every clip matches in order.
 */
package app.export;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LayerConfig {
    public final List<VideoClip> clips;
    public final float opacity;
    public final SegmentTransformConfig transform;
    public final ChromaKeyConfig chromaKey;

    public LayerConfig(List clips, float opacity, SegmentTransformConfig transform, ChromaKeyConfig chromaKey) {
        this.clips = clips;
        this.opacity = opacity;
        this.transform = transform;
        this.chromaKey = chromaKey;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LayerConfig)) {
            return false;
        }
        LayerConfig other = (LayerConfig) object;
        if (!Intrinsics.areEqual(this.clips, other.clips)) {
            return false;
        }
        // Float.compare keeps NaN equal to NaN and separates 0.0f from -0.0f, matching
        // Float.hashCode.
        if (Float.compare(this.opacity, other.opacity) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transform, other.transform)) {
            return false;
        }
        return Intrinsics.areEqual(this.chromaKey, other.chromaKey);
    }

    @Override
    public final int hashCode() {
        // clips must be non-null to hash; transform and chromaKey may be null and then contribute
        // 0.
        int clipsHash = this.clips.hashCode();
        int opacityHash = Float.hashCode(this.opacity);
        SegmentTransformConfig segmentTransformConfig = this.transform;
        int chromaKeyHash = 0;
        int transformHash = segmentTransformConfig == null ? 0 : segmentTransformConfig.hashCode();
        ChromaKeyConfig chromaKeyConfig = this.chromaKey;
        if (chromaKeyConfig != null) {
            chromaKeyHash = chromaKeyConfig.hashCode();
        }
        // Example: clipsHash 1, opacityHash 0 and both nullable parts null give 1 * 31 * 31 * 31 =
        // 29791.
        return (((((clipsHash * 31) + opacityHash) * 31) + transformHash) * 31) + chromaKeyHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LayerConfig(clips=");
        sb.append(this.clips);
        sb.append(", opacity=");
        sb.append(this.opacity);
        sb.append(", transform=");
        sb.append(this.transform);
        sb.append(", chromaKey=");
        sb.append(this.chromaKey);
        sb.append(")");
        return sb.toString();
    }
}
