// Stand-in for CameraX DefaultSurfaceProcessor's input surface result listener.
package processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import app.task2.SurfaceRequest;
import util.Consumer;

/** When the input surface is no longer used: releases it and its texture and lowers the input count. */
public class SurfaceResultListener implements Consumer<Object> {
    public final GlSurfaceProcessor processor;
    public final SurfaceRequest request;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceResultListener(GlSurfaceProcessor processor, SurfaceRequest request, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = processor;
        this.request = request;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        processor.inputSurfaceCount--;
        processor.update();
    }
}
