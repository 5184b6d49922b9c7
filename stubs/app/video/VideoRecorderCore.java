// Stand-in for CameraX's Recorder.
package app.video;

import app.pipeline.SurfaceResultListener;
import camera.InputSurfaceRequest;
import java.util.concurrent.Executor;

/** The recorder: its surface request, encoder session and executors. */
public class VideoRecorderCore {
    public InputSurfaceRequest activeRequest;
    public SurfaceResultListener activeListener;
    public EncoderSession encoderSession;
    public final Executor sequentialExecutor;
    public final Executor executor;
    public final Object encoderFactory;
    public final Object mediaSettings;
    public final Object timebase;
    /** The request the recorder was last configured for, and whether setup may run for it. */
    public InputSurfaceRequest configuredRequest;
    public boolean setupEnabled;

    public VideoRecorderCore(Executor sequentialExecutor, Executor executor, Object encoderFactory, Object mediaSettings,
            Object timebase) {
        this.sequentialExecutor = sequentialExecutor;
        this.executor = executor;
        this.encoderFactory = encoderFactory;
        this.mediaSettings = mediaSettings;
        this.timebase = timebase;
        this.encoderSession = new EncoderSession(encoderFactory, sequentialExecutor, executor);
    }

    /**
     * Unlike CameraX's Recorder, this stub only records the request and flag; it ignores the
     * listener and starts no encoder setup.
     */
    public void configureSurface(InputSurfaceRequest request, SurfaceResultListener listener, boolean enableSetup) {
        this.configuredRequest = request;
        this.setupEnabled = enableSetup;
    }

    public static VideoEncoderConfig toEncoderConfig(Object mediaSettings) {
        return new VideoEncoderConfig(mediaSettings);
    }
}
