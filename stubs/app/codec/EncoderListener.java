// Stand-in for CameraX's EncoderCallback.
package app.codec;

/** Hears of an encoder's stop and errors. */
public interface EncoderListener {
    void onEncodeStop();

    void onError(EncoderFailure failure);
}
