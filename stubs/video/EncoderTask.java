// Stand-in for CameraX's encoder tasks.
package video;

/** Kind 3 asks the encoder for a keyframe. */
public final class EncoderTask implements Runnable {
    private final VideoEncoder encoder;
    private final int kind;

    public EncoderTask(VideoEncoder encoder, int kind) {
        this.encoder = encoder;
        this.kind = kind;
    }

    @Override
    public void run() {
        encoder.requestKeyFrame();
    }
}
