// Host stand-in: GL's side of a SurfaceTexture (GLES20 and SurfaceTexture shadows): a latched frame reads back as pixels.
package launcher;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import java.nio.Buffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowSurfaceTexture;

/**
 * The image a thread's GL context last latched (updateTexImage of a texture a producer rendered
 * to) is drawn over the read area: glReadPixels puts it there, scaled, in the host bitmaps' pixel
 * layout. Use both with {@code @Config(shadows = {DeviceGl.class, DeviceGl.Texture.class})}.
 */
@Implements(GLES20.class)
public class DeviceGl extends ShadowGLES20 {
    private static final ThreadLocal<Bitmap> LATCHED = new ThreadLocal<>();

    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        Bitmap image = LATCHED.get();
        if (image != null) {
            int at = pixels.position();
            Bitmap.createScaledBitmap(image, width, height, true).copyPixelsToBuffer(pixels);
            pixels.position(at);
        }
    }

    /** A SurfaceTexture: the producer's last rendered frame, latched by updateTexImage. */
    @Implements(SurfaceTexture.class)
    public static class Texture extends ShadowSurfaceTexture {
        private volatile Bitmap rendered;

        /** A producer (a decoder rendering to the texture's surface) queues a frame. */
        public void render(Bitmap frame) {
            rendered = frame;
        }

        @Implementation
        protected void updateTexImage() {
            LATCHED.set(rendered);
        }
    }
}
