// Stand-in for CameraX's SurfaceProcessorNode release task.
package base;

import app.owner.StreamOwner;
import app.storage.PluginDelegate;
import app.task.TaskRunner;

/** Hands the node's output map to TaskRunner's kind, which closes every output link. */
public final class OwnerTask implements Runnable {
    private final Object owner;
    private final int kind;

    public OwnerTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        StreamOwner node = new StreamOwner();
        node.streams = ((PluginDelegate) owner).tertiary;
        new TaskRunner(node, kind).run();
    }
}
