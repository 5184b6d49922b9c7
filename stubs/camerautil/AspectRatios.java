// Stand-in for CameraX's AspectRatioUtil.
package camerautil;

import android.util.Rational;
import android.util.Size;

/** The common ratios, and whether a size has a ratio. */
public final class AspectRatios {
    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_3_4 = new Rational(3, 4);
    public static final Rational RATIO_16_9 = new Rational(16, 9);
    public static final Rational RATIO_9_16 = new Rational(9, 16);

    private AspectRatios() {
    }

    /**
     * True when the size has the ratio exactly, or, for sizes at least as large as the threshold,
     * when its height or width is within 16 pixels of the ratio's (sizes padded to multiples of 16).
     */
    public static boolean matches(Size size, Rational ratio, Size threshold) {
        if (ratio == null) {
            return false;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        if ((long) width * ratio.getDenominator() == (long) height * ratio.getNumerator()) {
            return true;
        }
        if ((long) width * height < (long) threshold.getWidth() * threshold.getHeight()) {
            return false;
        }
        double exactHeight = width * (double) ratio.getDenominator() / ratio.getNumerator();
        double exactWidth = height * (double) ratio.getNumerator() / ratio.getDenominator();
        return Math.abs(height - exactHeight) <= 16 || Math.abs(width - exactWidth) <= 16;
    }
}
