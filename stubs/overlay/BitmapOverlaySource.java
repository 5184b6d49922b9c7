// Stand-in for Media3 BitmapOverlay (overlay name).
package overlay;

import android.graphics.Bitmap;

/** BitmapOverlay whose subclasses write getBitmap and getPlacement. */
public abstract class BitmapOverlaySource extends a1.f_2 {
    public abstract Bitmap getBitmap(long presentationTimeUs);

    public abstract media.OverlayPlacement getPlacement(long presentationTimeUs);

    @Override
    public final Bitmap f(long presentationTimeUs) {
        return getBitmap(presentationTimeUs);
    }

    @Override
    public final T0.T_2 a(long presentationTimeUs) {
        return getPlacement(presentationTimeUs);
    }
}
