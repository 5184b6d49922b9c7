// Stand-in for ML Kit's Face.
package B5;

import android.graphics.Rect;

/** A detected face: a is its bounding box. */
public final class a_2 {
    public final Rect a;

    public a_2(Rect bounds) {
        this.a = bounds;
    }
}
