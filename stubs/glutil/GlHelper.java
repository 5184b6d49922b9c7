// Stand-in for Media3's GlUtil.
package glutil;

import android.opengl.GLES20;
import android.opengl.Matrix;

/** GL helpers: the full-frame quad, the identity matrix, framebuffer focus and clearing, error checks. */
public final class GlHelper {
    private GlHelper() {
    }

    /** The four corners of the frame as a triangle strip, in homogeneous coordinates. */
    public static float[] frameCoordinates() {
        return new float[] {-1, -1, 0, 1, 1, -1, 0, 1, -1, 1, 0, 1, 1, 1, 0, 1};
    }

    public static float[] identityMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    public static void focusFramebuffer(int fboId, int width, int height) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);
        GLES20.glViewport(0, 0, width, height);
    }

    public static void clearFocusedBuffers() {
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    public static void checkGlError() throws GlFailure {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new GlFailure("glError: " + error);
        }
    }
}
