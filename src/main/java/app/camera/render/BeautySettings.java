/*
 * Immutable value holding four integer beauty levels. It has value equality over all four, and a
 * masked copy helper that mixes fields from an existing instance with new values.
 */
package app.camera.render;

import hashing.HashMix;

/**
 * Camera beauty settings: smoothing, brightening, skin tone and face light.
 */
public final class BeautySettings {
    /**
     * DEFAULT is all zeros, so it equals an instance built with the no-argument constructor.
     */
    public static final BeautySettings DEFAULT = new BeautySettings(0, 0, 0, 0);

    public final int smooth;
    public final int brighten;
    public final int skinTone;
    public final int faceLight;

    public BeautySettings() {
        this(0, 0, 0, 0);
    }

    public BeautySettings(int smooth, int brighten, int skinTone, int faceLight) {
        this.smooth = smooth;
        this.brighten = brighten;
        this.skinTone = skinTone;
        this.faceLight = faceLight;
    }

    /** Copies {@code s}; each bit set in {@code mask} keeps the value of {@code s} for that field. */
    public static BeautySettings copy(BeautySettings s, int smooth, int brighten, int skinTone, int faceLight, int mask) {
        // Example: mask 5 (bits 1 and 4) keeps smooth and skinTone from s and takes brighten and
        // faceLight from the arguments; mask 0 ignores s entirely, and mask 15 returns a copy
        // equal to s.
        if ((mask & 1) != 0) smooth = s.smooth;
        if ((mask & 2) != 0) brighten = s.brighten;
        if ((mask & 4) != 0) skinTone = s.skinTone;
        if ((mask & 8) != 0) faceLight = s.faceLight;
        return new BeautySettings(smooth, brighten, skinTone, faceLight);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BeautySettings)) return false;
        BeautySettings o = (BeautySettings) other;
        if (this.smooth != o.smooth) return false;
        if (this.brighten != o.brighten) return false;
        if (this.skinTone != o.skinTone) return false;
        return this.faceLight == o.faceLight;
    }

    @Override
    public int hashCode() {
        // The hash folds in the same four fields, in the same order, that equals compares, so
        // equal settings give equal hashes.
        int result = Integer.hashCode(this.smooth) * 31;
        result = HashMix.mix(this.brighten, result, 31);
        result = HashMix.mix(this.skinTone, result, 31);
        return Integer.hashCode(this.faceLight) + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BraroviaBeauty(");
        sb.append("smooth=").append(this.smooth).append(", brighten=").append(this.brighten);
        sb.append(", skinTone=").append(this.skinTone).append(", faceLight=").append(this.faceLight);
        sb.append(")");
        return sb.toString();
    }
}
