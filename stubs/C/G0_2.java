// Stand-in for CameraX's SurfaceRequest.
package C;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;

/** A request for a surface of a resolution (or of dynamic range c); b provides it and is told, through the listener, when it is released. */
public class G0_2 {
    public final Size resolution;
    public final C_2 c;
    public Surface surface;
    public Executor resultExecutor;
    public K.a_2 resultListener;

    public G0_2(Size resolution) {
        this.resolution = resolution;
        this.c = null;
    }

    public G0_2(C_2 c) {
        this.resolution = null;
        this.c = c;
    }

    public void b(Surface surface, Executor executor, K.a_2 listener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = listener;
    }
}
