/*
 * Keeps a reference to the RequestRecord it was built for and declares no methods of its own.
 */
package app.media;

public final class EventStreamHandler implements kotlin.Function {
    public final RequestRecord plugin;

    public EventStreamHandler(RequestRecord plugin) {
        this.plugin = plugin;
    }
}
