// Stand-in for CameraX's SurfaceProcessorNode release task.
package base;

import app.storage.PluginDelegate;
import processing.OutputMap;
import processing.SurfaceLink;

/** Kind 16 closes every output link of the node. */
public final class OwnerTask implements Runnable {
    private final Object owner;
    private final int kind;

    public OwnerTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        OutputMap outputs = (OutputMap) ((PluginDelegate) owner).tertiary;
        if (outputs != null) {
            for (SurfaceLink output : outputs.values()) {
                output.close();
            }
        }
    }
}
