// Stand-in for CameraX's TransformUtils.
package camerautil;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

/** Rect and size transforms. */
public final class Transforms {
    public static final RectF NORMALIZED_RECT = new RectF(-1, -1, 1, 1);

    private Transforms() {
    }

    /** Maps the source rect onto the target rect, rotated by the degrees and, if asked, mirrored. */
    public static Matrix rectToRect(RectF source, RectF target, int rotationDegrees, boolean mirroring) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, NORMALIZED_RECT, Matrix.ScaleToFit.FILL);
        matrix.postRotate(rotationDegrees);
        if (mirroring) {
            matrix.postScale(-1, 1);
        }
        Matrix toTarget = new Matrix();
        toTarget.setRectToRect(NORMALIZED_RECT, target, Matrix.ScaleToFit.FILL);
        matrix.postConcat(toTarget);
        return matrix;
    }

    /** Whether two sizes have the same ratio; unless accurate, a one-pixel rounding is allowed. */
    public static boolean isAspectRatioMatching(Size a, boolean accurate, Size b) {
        long cross = (long) a.getWidth() * b.getHeight() - (long) b.getWidth() * a.getHeight();
        if (accurate || cross == 0) {
            return cross == 0;
        }
        return Math.abs(cross) <= (long) Math.max(a.getWidth() + a.getHeight(), b.getWidth() + b.getHeight());
    }

    public static Size rotateSize(Size size, int rotationDegrees) {
        return rotationDegrees % 180 == 0 ? size : new Size(size.getHeight(), size.getWidth());
    }

    public static Size rectSize(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    public static Rect sizeToRect(Size size) {
        return new Rect(0, 0, size.getWidth(), size.getHeight());
    }
}
