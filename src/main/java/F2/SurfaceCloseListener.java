package F2;

import app.camera.render.GlRenderer;
import app.camera.render.SurfaceTask;

/** Kind 7: when an output surface asks to be closed, the GL thread unregisters and closes it. */
public final class SurfaceCloseListener implements K.a_2 {
    public final int kind;
    public final GlRenderer renderer;
    public final N.p_2 output;

    public SurfaceCloseListener(int kind, GlRenderer renderer, N.p_2 output) {
        this.kind = kind;
        this.renderer = renderer;
        this.output = output;
    }

    @Override
    public void accept(Object event) {
        renderer.handler.post(new SurfaceTask(renderer, output));
    }
}
