// Stand-in for flutter_webrtc's main-thread success reply.
package app.audio;

import channels.Logger2;

/** Kind 0: replies success (null) to the Dart call. */
public final class SuccessTask implements Runnable {
    private final Logger2 result;
    private final int kind;

    public SuccessTask(Logger2 result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        result.success(null);
    }
}
