// Stand-in for CameraX's immediate futures under a renamed name.
package I;

import com.google.common.util.concurrent.AbstractFuture;

/** A future that is already done: Z succeeded with null; the (Exception, 1) one failed with the exception. */
public class m_2 extends AbstractFuture<Object> {
    public static final m_2 Z = new m_2();

    private m_2() {
        set(null);
    }

    public m_2(Exception error, int kind) {
        setException(error);
    }
}
