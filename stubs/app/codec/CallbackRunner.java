// Stand-in for CameraX's encoder callback task.
package app.codec;

/** Kind 1: tells the listener the encoder stopped. */
public final class CallbackRunner implements Runnable {
    private final EncoderListener listener;
    private final int kind;

    public CallbackRunner(EncoderListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onEncodeStop();
    }
}
