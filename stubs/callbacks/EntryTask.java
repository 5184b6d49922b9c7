// Stand-in for CameraX's SurfaceProcessorNode output-invalidated listener.
package callbacks;

import app.storage.PluginDelegate;
import java.util.Map;
import processing.SurfaceLink;

/** Kind 13: an output was invalidated, so the node links the entry's output again. */
public final class EntryTask implements Runnable {
    private final Object node;
    private final Object input;
    private final Object entry;
    private final int kind;

    public EntryTask(Object node, Object input, Object entry, int kind) {
        this.node = node;
        this.input = input;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((PluginDelegate) node).linkConsumer((SurfaceLink) input, (Map.Entry<?, ?>) entry);
    }
}
