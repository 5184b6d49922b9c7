// Stand-in for a GMS Preconditions.checkArgument under its renamed name.
package P3;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;

/** checkArgument with a message. */
public final class D_2 {
    private D_2() {
    }

    public static void a(String message, boolean expression) {
        A7_2.d(message, expression);
    }
}
