// Stand-in for CameraX's SurfaceRequest.
package C;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;

/** A request for a surface of a resolution; b provides it and is told, through the listener, when it is released. */
public class G0_2 {
    public final Size resolution;
    public Surface surface;
    public Executor resultExecutor;
    public K.a_2 resultListener;

    public G0_2(Size resolution) {
        this.resolution = resolution;
    }

    public void b(Surface surface, Executor executor, K.a_2 listener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = listener;
    }
}
