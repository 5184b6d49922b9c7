/*
 * Reacts to a new camera frame in one of two ways, chosen by kind. Kind 0 posts a task carrying
 * the SurfaceTexture to the renderer's GL thread. Any other kind sets a flag on the target under
 * its lock and wakes the threads waiting on that lock.
 */
package app.camera.render;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final int kind;
    public final Object target;

    public FrameAvailableListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            case 0:
                GlRenderer glRenderer = (GlRenderer) this.target;
                // The work is posted, not run here, because this callback is not tied to the
                // renderer's handler thread.
                glRenderer.handler.post(new N0.GlThreadTask(22, glRenderer, surfaceTexture));
                break;
            default:
                V2.a_2 source = (V2.a_2) this.target;
                // Setting the flag and calling notifyAll inside the same monitor means a thread
                // waiting on j sees k as true when it wakes.
                synchronized (source.j) {
                    source.k = true;
                    source.j.notifyAll();
                }
                break;
        }
    }
}
