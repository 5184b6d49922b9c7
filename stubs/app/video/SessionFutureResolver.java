// Stand-in for CameraX's VideoEncoderSession ready (0) and release (1) future resolvers.
package app.video;

import j0.h_2;
import j0.i_2;

/** Hands the session the completer of its ready (kind 0) or release (kind 1) future. */
public final class SessionFutureResolver implements i_2 {
    private final EncoderSession session;
    private final int kind;

    public SessionFutureResolver(EncoderSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object q(h_2 completer) {
        if (kind == 0) {
            session.readyCompleter = completer;
            return "ReadyFuture " + session;
        }
        session.releaseCompleter = completer;
        return "ReleasedFuture " + session;
    }
}
