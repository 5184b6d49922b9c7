package app.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * The surface a decoder renders thumbnails to, and the frame read back from it. The GL drawing
 * (EGL pbuffer, external texture) is the host's: here a frame reads back as a bitmap of the
 * surface's size, rotated by the track's rotation.
 */
public final class OutputSurface {
    public final int width;
    public final int height;
    public final SurfaceTexture texture;
    public final Surface surface;

    public OutputSurface(int width, int height) {
        this.width = width;
        this.height = height;
        this.texture = new SurfaceTexture(0);
        this.texture.setDefaultBufferSize(width, height);
        this.surface = new Surface(texture);
    }

    /** The frame last rendered, turned by rotation degrees. */
    public Bitmap readFrame(int rotation) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (rotation % 360 == 0) {
            return frame;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);
        frame.recycle();
        return rotated;
    }

    public void release() {
        surface.release();
        texture.release();
    }
}
