// Stand-in for ML Kit's InputImage.
package z5;

import android.graphics.Bitmap;
import android.media.Image;

/** An image to detect in: a bitmap, or a camera image with its rotation; d and e are its width and height. */
public final class a_2 {
    public final Bitmap bitmap;
    public final Image image;
    public final int rotation;
    public final int d;
    public final int e;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.image = null;
        this.rotation = 0;
        this.d = bitmap.getWidth();
        this.e = bitmap.getHeight();
    }

    public a_2(Image image, int width, int height, int rotation) {
        this.bitmap = null;
        this.image = image;
        this.rotation = rotation;
        this.d = width;
        this.e = height;
    }

    /** ML Kit's input-image usage logging; there is no logging service here. */
    public static void a(int format, int source, long startMillis, int height, int width, int size, int rotation) {
    }
}
