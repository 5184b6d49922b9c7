package app.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * The surface a decoder renders thumbnails to, and the frame read back from it. The GL drawing
 * (EGL pbuffer, external texture) is the host's: here the frame is latched into the texture and its
 * pixels read back at the surface's size, rotated by the track's rotation.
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
        texture.updateTexImage();
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.copyPixelsFromBuffer(pixels);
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
