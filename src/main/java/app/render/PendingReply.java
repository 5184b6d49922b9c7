package app.render;

import channels.Logger2;

/** A Dart call of the video editor waiting for its map result. */
public final class PendingReply {
    public final Logger2 result;

    public PendingReply(Logger2 result) {
        this.result = result;
    }
}
