// Stand-in for CameraX's SurfaceProcessorNode output-surface callback.
package app.storage;

import com.google.android.gms.internal.mlkit_vision_face_bundled.F_2;
import futures.ResultCallback;
import processing.OutputSurface;
import processing.SurfaceLink;
import processing.SurfaceSink;

/** Kind 22: hands the created output surface to the node's processor; a failure is logged. */
public final class LinkCallback implements ResultCallback {
    private final int kind;
    private final PluginDelegate node;
    private final SurfaceLink output;
    private final boolean flag;

    public LinkCallback(int kind, PluginDelegate node, SurfaceLink output, boolean flag) {
        this.kind = kind;
        this.node = node;
        this.output = output;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Object value) {
        ((SurfaceSink) node.primary).onOutputSurface((OutputSurface) value);
    }

    @Override
    public void onFailure(Throwable error) {
        F_2.h("SurfaceProcessorNode", "Failed to create output surface for targets " + output.targets, error);
    }
}
