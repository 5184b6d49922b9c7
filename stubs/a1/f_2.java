// Stand-in for Media3 BitmapOverlay under its renamed name.
package a1;

import android.graphics.Bitmap;

/** An overlay drawn from a bitmap: f gives the bitmap at a time, a its settings. */
public abstract class f_2 {
    public abstract Bitmap f(long presentationTimeUs);

    public abstract T0.T_2 a(long presentationTimeUs);
}
