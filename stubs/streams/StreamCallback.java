// Stand-in for a stream plugin's callback that forwards events to its sink.
package streams;

/** Sends events to the plugin's sink while it has one. */
public class StreamCallback {
    public final StreamPlugin plugin;

    public StreamCallback(StreamPlugin plugin) {
        this.plugin = plugin;
    }
}
