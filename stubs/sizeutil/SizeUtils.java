// Stand-in for CameraX's SizeUtil.
package sizeutil;

import android.util.Size;

/** Size constants and the area of a size. */
public final class SizeUtils {
    public static final Size VGA_SIZE = new Size(640, 480);
    public static final Size ZERO_SIZE = new Size(0, 0);

    private SizeUtils() {
    }

    public static int areaOf(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
