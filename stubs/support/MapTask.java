// Stand-in for CameraX's SurfaceProcessorNode input-invalidated listener.
package support;

import processing.OutputMap;
import processing.SurfaceLink;

/** Kind 1: the input was invalidated, so every output is invalidated. */
public final class MapTask implements Runnable {
    private final OutputMap outputs;
    private final int kind;

    public MapTask(OutputMap outputs, int kind) {
        this.outputs = outputs;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (SurfaceLink output : outputs.values()) {
            output.invalidate();
        }
    }
}
