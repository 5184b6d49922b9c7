/*
 * Immutable set of six float grade parameters with value equality, so callers can test any grade
 * against the neutral DEFAULT.
 */
package app.camera.render;

/**
 * Colour grade parameters passed to the camera shader.
 */
public final class ColorGrade {
    /** Added to every colour channel. */
    public final float brightness;
    /** 1.0 is neutral. */
    public final float contrast;
    /** 0 = greyscale, 1 = source, >1 = boosted. */
    public final float saturation;
    /** Positive shifts toward warm, negative toward cool. */
    public final float warmth;
    /** 0 = none. Raises the floor so blacks lift and shadows go milky. */
    public final float fade;
    /** 0 = none. Darkens the corners. */
    public final float vignette;

    /**
     * Delegates to the int constructor, which ignores its argument, so this also yields the
     * neutral grade.
     */
    public ColorGrade() {
        this(0);
    }

    public ColorGrade(float brightness, float contrast, float saturation, float warmth, float fade, float vignette) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.warmth = warmth;
        this.fade = fade;
        this.vignette = vignette;
    }

    /** Builds the neutral grade; the argument is not used. */
    public ColorGrade(int flags) {
        this(0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F);
    }

    /**
     * Neutral values: with 0 brightness, contrast and saturation of 1, and no warmth, fade or
     * vignette, each grade step in the shader leaves the colour as it was.
     */
    public static final ColorGrade DEFAULT = new ColorGrade(0f, 1f, 1f, 0f, 0f, 0f);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ColorGrade)) {
            return false;
        } else {
            ColorGrade other = (ColorGrade) o;
            // Float.compare rather than ==, so NaN equals NaN and -0.0 differs from 0.0; a
            // brightness of -0.0 is therefore not DEFAULT and forces the GL path in the frame
            // processor.
            if (Float.compare(this.brightness, other.brightness) != 0) return false;
            if (Float.compare(this.contrast, other.contrast) != 0) return false;
            if (Float.compare(this.saturation, other.saturation) != 0) return false;
            if (Float.compare(this.warmth, other.warmth) != 0) return false;
            if (Float.compare(this.fade, other.fade) != 0) return false;
            return Float.compare(this.vignette, other.vignette) == 0;
        }
    }

    @Override
    public final int hashCode() {
        // Float.hashCode hashes the same bits that Float.compare distinguishes, which keeps
        // hashCode consistent with equals.
        int result = Float.hashCode(this.brightness);
        result = 31 * result + Float.hashCode(this.contrast);
        result = 31 * result + Float.hashCode(this.saturation);
        result = 31 * result + Float.hashCode(this.warmth);
        result = 31 * result + Float.hashCode(this.fade);
        result = 31 * result + Float.hashCode(this.vignette);
        return result;
    }

    @Override
    public final String toString() {
        return "BraroviaColorGrade(brightness=" + this.brightness + ", contrast=" + this.contrast
                + ", saturation=" + this.saturation + ", warmth=" + this.warmth
                + ", fade=" + this.fade + ", vignette=" + this.vignette + ")";
    }
}
