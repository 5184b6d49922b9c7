/*
 * Immutable description of one audio track: a source path, a volume, a loop flag and four nullable
 * microsecond bounds. equals, hashCode and toString each walk the same seven fields in declaration
 * order, so configs built from equal arguments compare equal, hash alike and print alike. A null
 * bound matches only another null bound and adds 0 to the hash.
 */
package app.export;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrackConfig {
    public final String path;
    public final float volume;
    public final boolean loop;
    /**
     * The four bounds are boxed so they can be null; nothing in this class checks that a start
     * lies before its end.
     */
    public final Long audioStartUs;
    public final Long audioEndUs;
    public final Long startUs;
    public final Long endUs;

    public AudioTrackConfig(String path, float volume, boolean loop, Long audioStartUs, Long audioEndUs, Long startUs, Long endUs) {
        this.path = path;
        this.volume = volume;
        this.loop = loop;
        this.audioStartUs = audioStartUs;
        this.audioEndUs = audioEndUs;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AudioTrackConfig)) {
            return false;
        }
        AudioTrackConfig other = (AudioTrackConfig) object;
        if (!Intrinsics.areEqual(this.path, other.path)) {
            return false;
        }
        // Float.compare rather than == keeps equals consistent with Float.hashCode: NaN equals
        // NaN, while 0.0f and -0.0f differ.
        if (Float.compare(this.volume, other.volume) != 0) {
            return false;
        }
        if (this.loop != other.loop) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioStartUs, other.audioStartUs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioEndUs, other.audioEndUs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startUs, other.startUs)) {
            return false;
        }
        return Intrinsics.areEqual(this.endUs, other.endUs);
    }

    @Override
    public final int hashCode() {
        // path is dereferenced with no null check, so hashing needs a non-null path even though
        // equals accepts null through areEqual.
        int pathHash = this.path.hashCode();
        int volumeHash = Float.hashCode(this.volume);
        int loopHash = Boolean.hashCode(this.loop);
        Long audioStart = this.audioStartUs;
        int endHash = 0;
        int audioStartHash = audioStart == null ? 0 : audioStart.hashCode();
        Long audioEnd = this.audioEndUs;
        int audioEndHash = audioEnd == null ? 0 : audioEnd.hashCode();
        Long start = this.startUs;
        int startHash = start == null ? 0 : start.hashCode();
        Long end = this.endUs;
        if (end != null) {
            endHash = end.hashCode();
        }
        // Standard 31-based fold: path ends up multiplied by 31 six times and endHash by none, so
        // with every other part 0 and endHash 5 the result is 5; int overflow wraps silently.
        return (((((((((((pathHash * 31) + volumeHash) * 31) + loopHash) * 31) + audioStartHash) * 31) + audioEndHash) * 31) + startHash) * 31) + endHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AudioTrackConfig(path=");
        sb.append(this.path);
        sb.append(", volume=");
        sb.append(this.volume);
        sb.append(", loop=");
        sb.append(this.loop);
        sb.append(", audioStartUs=");
        sb.append(this.audioStartUs);
        sb.append(", audioEndUs=");
        sb.append(this.audioEndUs);
        sb.append(", startUs=");
        sb.append(this.startUs);
        sb.append(", endUs=");
        sb.append(this.endUs);
        sb.append(")");
        return sb.toString();
    }
}
