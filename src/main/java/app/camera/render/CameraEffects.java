/*
 * Pairs a color grade with beauty settings as one value for the renderer. Equality and hashing use
 * both fields. The no-argument and int constructors both fall back to each part's DEFAULT.
 */
package app.camera.render;

import kotlin.jvm.internal.Intrinsics;

public final class CameraEffects {
    /**
     * Built through the int constructor, so it holds ColorGrade.DEFAULT and
     * BeautySettings.DEFAULT, the same values a no-argument instance gets.
     */
    public static final CameraEffects DEFAULT = new CameraEffects(0);
    public final BeautySettings beauty;
    public final ColorGrade grade;

    public CameraEffects() {
        this(0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraEffects)) {
            return false;
        }
        CameraEffects cameraEffects = (CameraEffects) obj;
        // Grade is compared first, and beauty is checked only when the grades match; both
        // comparisons tolerate null.
        if (Intrinsics.areEqual(this.grade, cameraEffects.grade)) {
            return Intrinsics.areEqual(this.beauty, cameraEffects.beauty);
        }
        return false;
    }

    public final int hashCode() {
        // Grade hash times 31 plus beauty hash, so swapping the two parts gives a different hash.
        return this.beauty.hashCode() + (this.grade.hashCode() * 31);
    }

    public final String toString() {
        return "BraroviaCameraEffects(grade=" + this.grade + ", beauty=" + this.beauty + ")";
    }

    public CameraEffects(ColorGrade colorGrade, BeautySettings beautySettings) {
        this.grade = colorGrade;
        this.beauty = beautySettings;
    }

    /**
     * The int argument is ignored; it only gives a signature distinct from the no-argument
     * constructor.
     */
    public CameraEffects(int unused) {
        this(ColorGrade.DEFAULT, BeautySettings.DEFAULT);
    }
}
