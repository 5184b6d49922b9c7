package app.render;

/** The Dart result of a request answered with a map. */
public final class PendingReply {
    public final channels.Logger2 result;

    public PendingReply(channels.Logger2 result) {
        this.result = result;
    }
}
