// Stand-in for CameraX's OpenGlRenderer.
package processing;

import app.camera.FrameInput;

/** The GL renderer of a surface processor; set up on its GL thread for a dynamic range. */
public class SurfaceRenderer {
    public volatile boolean initialized;
    public volatile Thread glThread;
    public volatile FrameInput dynamicRange;

    /** Sets the renderer up for the dynamic range on the calling (GL) thread. */
    public void render(FrameInput dynamicRange) {
        this.dynamicRange = dynamicRange;
        this.glThread = Thread.currentThread();
        this.initialized = true;
    }
}
