// Stand-in for CameraX Preconditions under its renamed name; hands on to Guava.
package e4;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;
import com.google.common.base.Preconditions;

/** checkNotNull and checkState with a message. */
public final class j2_2 {
    private j2_2() {
    }

    public static <T> T e(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }

    public static void f(String message, boolean expression) {
        A7_2.p(message, expression);
    }
}
