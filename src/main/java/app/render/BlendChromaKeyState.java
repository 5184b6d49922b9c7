/*
 * Immutable value that pairs an optional chroma-key configuration with a suppression flag, and
 * compares and hashes both fields.
 */
package app.render;

import kotlin.jvm.internal.Intrinsics;

import app.export.ChromaKey;

public final class BlendChromaKeyState {
    public final ChromaKey config;
    public final boolean suppressed;

    public BlendChromaKeyState(ChromaKey config, boolean suppressed) {
        this.config = config;
        this.suppressed = suppressed;
    }

    /**
     * Two states are equal when their configs are equal or both null and their flags match.
     * Comparing an instance with itself returns true at once.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BlendChromaKeyState)) {
                return false;
            }
            BlendChromaKeyState blendChromaKeyState = (BlendChromaKeyState) obj;
            if (!Intrinsics.areEqual(this.config, blendChromaKeyState.config) || this.suppressed != blendChromaKeyState.suppressed) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        ChromaKey chromaKey = this.config;
        // The hash is the config hash times 31 plus the flag hash, and a null config counts as 0.
        return Boolean.hashCode(this.suppressed) + ((chromaKey == null ? 0 : chromaKey.hashCode()) * 31);
    }

    public final String toString() {
        return "BlendChromaKey(config=" + this.config + ", suppressed=" + this.suppressed + ")";
    }
}
