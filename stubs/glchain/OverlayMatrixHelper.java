// Stand-in for Media3's OverlayMatrixProvider.
package glchain;

import android.opengl.Matrix;
import glutil.Dimensions;

/** The matrix that scales an overlay to its own size within the output, centred. */
public final class OverlayMatrixHelper {
    public Dimensions outputSize;

    public float[] transformationMatrix(Dimensions overlaySize, Object settings) {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, overlaySize.width / (float) outputSize.width, overlaySize.height / (float) outputSize.height, 1);
        return matrix;
    }
}
