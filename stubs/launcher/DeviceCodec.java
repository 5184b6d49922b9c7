// Host stand-in: Robolectric's MediaCodec shadow, whose decoder renders a released buffer to its output surface as a device's does.
package launcher;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSurface;

/**
 * A buffer released with render true on a codec configured with a surface is decoded into a frame
 * of the input format's size (a {@link TestMedia} video sample holds its frame's colour, big-endian
 * ARGB, in its first four bytes) and rendered to the surface's texture ({@link DeviceGl.Texture}).
 */
@Implements(MediaCodec.class)
public class DeviceCodec extends ShadowMediaCodec {
    private Surface surface;

    @Implementation(minSdk = Build.VERSION_CODES.O_MR1)
    @Override
    protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
            @ClassName("android.os.IHwBinder") Object descrambler, int flags) {
        this.surface = surface;
        super.native_configure(keys, values, surface, crypto, descrambler, flags);
    }

    @Implementation
    @Override
    protected void releaseOutputBuffer(int index, boolean render) {
        if (render && surface != null) {
            MediaFormat format = getInputFormat();
            Bitmap frame = Bitmap.createBitmap(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT),
                    Bitmap.Config.ARGB_8888);
            frame.eraseColor(getBuffer(false, index).duplicate().getInt(0));
            Shadow.<DeviceGl.Texture>extract(Shadow.<ShadowSurface>extract(surface).getSurfaceTexture()).render(frame);
        }
        super.releaseOutputBuffer(index, render);
    }
}
