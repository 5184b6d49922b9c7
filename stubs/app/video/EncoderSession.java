// Stand-in for CameraX's VideoEncoderSession (app.video name).
package app.video;

import camera.InputSurfaceRequest;
import j0.h_2;
import java.util.concurrent.Executor;
import listenable.PendingResult;

/** A video encoder session: its state (ordinal 0 before configure), surface request and futures. */
public class EncoderSession extends video.EncoderSession {
    public final Object encoderFactory;
    public final Executor sequentialExecutor;
    public final Executor executor;
    public Object state = 0;
    public InputSurfaceRequest surfaceDemand;
    public PendingResult readyFuture;
    public PendingResult releaseFuture;
    public h_2 readyCompleter;
    public h_2 releaseCompleter;

    public EncoderSession(Object encoderFactory, Executor sequentialExecutor, Executor executor) {
        this.encoderFactory = encoderFactory;
        this.sequentialExecutor = sequentialExecutor;
        this.executor = executor;
    }
}
