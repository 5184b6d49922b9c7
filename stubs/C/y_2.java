// Stand-in for CameraX's CameraX instance under a renamed name.
package C;

import I.m_2;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

/** The camera system: d is its camera executor; a stand-in camera is initialised at once. */
public class y_2 {
    public final Executor d;
    public final ListenableFuture<Object> initFuture = m_2.Z;

    public y_2(Executor d) {
        this.d = d;
    }
}
