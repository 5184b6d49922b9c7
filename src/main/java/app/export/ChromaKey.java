package app.export;

import java.util.Map;
import java.util.Objects;

/** A chroma key: the ARGB colour keyed out, the colour distance keyed fully, and the soft edge above it. */
public class ChromaKey {
    public final long color;
    public final double threshold;
    public final double smoothness;

    public ChromaKey(long color, double threshold, double smoothness) {
        this.color = color;
        this.threshold = threshold;
        this.smoothness = smoothness;
    }

    /** The key of a map {color, threshold, smoothness}, or null for no map. */
    public static ChromaKeyConfig fromMap(Map<?, ?> map) {
        if (map == null) {
            return null;
        }
        Number color = (Number) map.get("color");
        Number threshold = (Number) map.get("threshold");
        Number smoothness = (Number) map.get("smoothness");
        return new ChromaKeyConfig(color != null ? color.longValue() : 0xFF00FF00L,
                threshold != null ? threshold.doubleValue() : 0.4, smoothness != null ? smoothness.doubleValue() : 0.1);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChromaKey)) {
            return false;
        }
        ChromaKey key = (ChromaKey) other;
        return color == key.color && threshold == key.threshold && smoothness == key.smoothness;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, threshold, smoothness);
    }

    @Override
    public String toString() {
        return "ChromaKey(color=" + Long.toHexString(color) + ", threshold=" + threshold + ", smoothness=" + smoothness + ")";
    }
}
