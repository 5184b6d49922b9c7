// Stand-in for CameraX's SurfaceEdge output-surface creation step.
package processing;

import camera.TransformInfo;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Turns a link's supplied surface into the processor's output surface; a closed link fails it. */
public final class CreateOutputSurface implements AsyncFunction<Object, Object> {
    private final SurfaceLink link;
    private final int targets;
    private final TransformInfo transformInfo;

    public CreateOutputSurface(SurfaceLink link, SurfaceLink.SettableSurface surface, int targets, TransformInfo transformInfo,
            Object camera) {
        this.link = link;
        this.targets = targets;
        this.transformInfo = transformInfo;
    }

    @Override
    public ListenableFuture<Object> apply(Object surface) {
        if (link.isClosed()) {
            return Futures.immediateFailedFuture(new IllegalStateException("Edge is already closed."));
        }
        return Futures.immediateFuture(new OutputSurface(surface, targets, transformInfo));
    }
}
