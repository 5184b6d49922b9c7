// Stand-in for CameraX's CameraEffect.
package camera;

import java.util.concurrent.Executor;
import processing.SurfaceSink;

/** An effect: its surface processor, the executor it runs on and its error listener. */
public final class ComponentBundle {
    public final SurfaceSink handler;
    public final Executor source;
    public final Object target;

    public ComponentBundle(SurfaceSink handler, Executor source, Object target) {
        this.handler = handler;
        this.source = source;
        this.target = target;
    }
}
