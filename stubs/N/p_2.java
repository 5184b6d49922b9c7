// Stand-in for CameraX's SurfaceOutput.
package N;

import android.view.Surface;
import java.util.concurrent.Executor;

/**
 * An output surface handed to a surface processor; c() gives the surface and registers the listener
 * of its close request, close() gives it back.
 */
public class p_2 implements app.stream.StreamHandle {
    public final Surface surface;
    public Executor listenerExecutor;
    public K.a_2 listener;
    public boolean closed;

    public p_2(Surface surface) {
        this.surface = surface;
    }

    public Surface c(Executor executor, K.a_2 listener) {
        this.listenerExecutor = executor;
        this.listener = listener;
        return surface;
    }

    @Override
    public void close() {
        closed = true;
    }
}
