// Stand-in for CameraX's EncoderCallback.
package video;

import encoderoutput.OutputConfigInfo;

/** Told of an encoder's data, output config, stop and errors. */
public interface EncodeListener {
    void onEncodedData(EncodedChunk chunk);

    void onOutputConfigUpdate(OutputConfigInfo outputConfig);

    void onEncodeStop();

    void onEncodeError(EncodeFailure failure);
}
