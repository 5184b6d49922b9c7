/*
 * Subclass that only forwards an executor, a GlRenderer and an error listener to its superclass
 * constructor.
 */
package app.camera.render;

import java.util.concurrent.Executor;

public final class RenderTask extends C.o_2 {
    public static final int defaultFlags = 0;

    public RenderTask(Executor executor, GlRenderer glRenderer, K.a_2 errorListener) {
        super(executor, glRenderer, errorListener);
    }
}
