// Stand-in for Media3's chaining-listener release task.
package glchain;

import app.storage.PluginDelegate;
import gl.TextureData;

/** Kind 0 hands a processed frame back to the producing stage of the listener. */
public final class ListenerTask implements Runnable {
    private final int kind;
    private final Object listener;
    private final Object texture;

    public ListenerTask(int kind, Object listener, Object texture) {
        this.kind = kind;
        this.listener = listener;
        this.texture = texture;
    }

    @Override
    public void run() {
        ((ShaderStage) ((PluginDelegate) listener).primary).releaseOutputFrame((TextureData) texture);
    }
}
