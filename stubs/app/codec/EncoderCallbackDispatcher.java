// Stand-in for CameraX's EncoderImpl callback step.
package app.codec;

/** Posts an encoder's callbacks. */
public class EncoderCallbackDispatcher {
    public final CodecEncoder encoder;

    public EncoderCallbackDispatcher(CodecEncoder encoder) {
        this.encoder = encoder;
    }
}
