// Stand-in for CameraX's SurfaceRequest under a renamed name.
package C;

import C2.i_2;
import android.view.Surface;
import java.util.concurrent.Executor;

/** A request for a surface of dynamic range c; b provides the surface and the listener told when it is done with. */
public class G0_2 {
    public final C_2 c;
    public Surface surface;
    public Executor resultExecutor;
    public i_2 resultListener;

    public G0_2(C_2 c) {
        this.c = c;
    }

    public void b(Surface surface, Executor executor, i_2 listener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = listener;
    }
}
