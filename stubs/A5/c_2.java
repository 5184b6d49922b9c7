// Stand-in for ML Kit's MobileVisionBase.
package A5;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** A detector base: X is set once closed; Y runs detections on f0 with the token of Z. */
public abstract class c_2 {
    public final AtomicBoolean X = new AtomicBoolean();
    public final e_2 Y = new e_2();
    public final g_2 Z = new g_2();
    public final Executor f0;

    protected c_2(Executor executor) {
        this.f0 = executor;
    }

    public void close() {
        X.set(true);
    }
}
