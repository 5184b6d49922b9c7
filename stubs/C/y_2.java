// Stand-in for CameraX's CameraX instance under a renamed name.
package C;

import I.m_2;
import java.util.concurrent.Executor;
import s4.C_2;

/** The camera system: d is its camera executor; a stand-in camera is initialised at once. */
public class y_2 {
    public final Executor d;
    public final C_2 initFuture = m_2.Z;

    public y_2(Executor d) {
        this.d = d;
    }
}
