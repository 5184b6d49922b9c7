// Stand-in for CameraX's SurfaceEdge.
package processing;

import android.graphics.Matrix;
import android.graphics.Rect;
import camera.InputSurfaceRequest;
import cameracore.CameraRef;
import completer.ResultCompleter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import listenable.PendingResult;

/**
 * A stream between two stages: its spec and transform, the surface its producer supplies, and
 * the listeners told when it is invalidated. A closed link refuses new consumers.
 */
public final class SurfaceLink implements app.stream.StreamEntry {
    /** The surface of a link, completed when its producer supplies it. */
    public static final class SettableSurface {
        private final ResultCompleter completer = new ResultCompleter();

        public PendingResult surfaceFuture() {
            return completer.future;
        }
    }

    public final int format;
    public final int targets;
    public final StreamSpec streamSpec;
    public final Matrix sensorToBuffer;
    public final boolean hasCameraTransform;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;
    public final boolean mirroring;
    public final SettableSurface settableSurface = new SettableSurface();
    public final List<Runnable> invalidationListeners = new CopyOnWriteArrayList<>();
    public boolean consumerLinked;
    private boolean closed;

    public SurfaceLink(int format, int targets, StreamSpec streamSpec, Matrix sensorToBuffer, boolean hasCameraTransform,
            Rect cropRect, int rotationDegrees, int targetRotation, boolean mirroring) {
        this.format = format;
        this.targets = targets;
        this.streamSpec = streamSpec;
        this.sensorToBuffer = sensorToBuffer;
        this.hasCameraTransform = hasCameraTransform;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
        this.mirroring = mirroring;
    }

    public void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public InputSurfaceRequest createSurfaceRequest(CameraRef camera, boolean withTransform) {
        checkNotClosed();
        return new InputSurfaceRequest(streamSpec.resolution(), camera);
    }

    public void addOnInvalidatedListener(Runnable listener) {
        invalidationListeners.add(listener);
    }

    /** Tells the listeners that the link's surface is no longer valid. */
    public void invalidate() {
        for (Runnable listener : invalidationListeners) {
            listener.run();
        }
    }

    @Override
    public void dispose() {
        closed = true;
    }
}
