// Stand-in for CameraX's VideoEncoderSession configure resolver.
package app.video;

import app.pipeline.SurfaceResultListener;
import camera.InputSurfaceRequest;
import encoder.EncodeResult;
import j0.h_2;
import j0.i_2;

/** Sets the session's video encoder up for the request and completes with it. */
public final class EncoderSetupResolver implements i_2 {
    private final EncoderSession session;
    private final InputSurfaceRequest request;
    private final SurfaceResultListener listener;
    private final Object timebase;
    private final VideoEncoderConfig config;

    public EncoderSetupResolver(EncoderSession session, InputSurfaceRequest request, SurfaceResultListener listener,
            Object timebase, VideoEncoderConfig config) {
        this.session = session;
        this.request = request;
        this.listener = listener;
        this.timebase = timebase;
        this.config = config;
    }

    @Override
    public Object q(h_2 completer) {
        // Unlike CameraX, this stub sets up no encoder: it ignores the request, listener, timebase
        // and config and completes at once.
        completer.set(new EncodeResult());
        return "ConfigureVideoEncoderFuture " + session;
    }
}
