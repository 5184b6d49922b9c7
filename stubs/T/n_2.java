// Stand-in for CameraX's MediaStoreOutputOptions.
package T;

import android.content.ContentValues;

/** The output options of a recording; c is the builder's default row values. */
public final class n_2 {
    public static final ContentValues c = new ContentValues();
    public final e_2 a;

    public n_2(e_2 options) {
        this.a = options;
    }
}
