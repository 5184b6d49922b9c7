// Stand-in for flutter_webrtc's main-thread error reply.
package app.audio;

import channels.Logger2;

/** Kind 0: replies the error to the Dart call. */
public final class FailureTask implements Runnable {
    private final Logger2 result;
    private final Throwable error;
    private final int kind;

    public FailureTask(Logger2 result, Throwable error, int kind) {
        this.result = result;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        result.error("stopRecording", error.getMessage(), null);
    }
}
