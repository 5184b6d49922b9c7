// Stand-in for a CameraX lambda (renamed, merged): kind 2 answers a CameraX instance's initialisation future.
package D0;

import C.y_2;
import Z6.l_2;

/** Kind 2: ignores its input and answers the target CameraX's init future. */
public final class L_2 implements l_2 {
    public final Object target;
    public final int kind;

    public L_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object b(Object value) {
        return ((y_2) target).initFuture;
    }
}
