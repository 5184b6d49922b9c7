package app.audio.wav;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;

import kotlin.jvm.internal.Intrinsics;

import audioprocessing.AudioException;
import audioprocessing.PcmFormat;
import audioprocessing.PcmProcessor;
import audioprocessing.StreamInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Wraps a configured PcmProcessor and collects its output bytes.
 */
public final class AacEncoder {
    public final PcmProcessor codec;

    public AacEncoder(float volume, int channels, int sampleRate, int bitrate) throws AudioException {
        PcmProcessor transformer = new PcmProcessor();
        transformer.setVolume(volume);
        if (bitrate != channels) {
            // The rate passed here must be -1 or positive.
            A7_2.e(bitrate == -1 || bitrate > 0);
            transformer.outputRate = bitrate;
        }
        transformer.configure(new PcmFormat(channels, sampleRate, 2));
        transformer.flush(StreamInfo.DEFAULT);
        this.codec = transformer;
    }

    public final byte[] drainOutput() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ByteBuffer buffer = this.codec.getOutput();
        Intrinsics.checkNotNullExpressionValue(buffer, "getOutput(...)");
        // Keeps reading until getOutput returns a buffer with nothing remaining; when no output is
        // ready this returns an empty array.
        while (buffer.hasRemaining()) {
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            stream.write(data);
            buffer = this.codec.getOutput();
            Intrinsics.checkNotNullExpressionValue(buffer, "getOutput(...)");
        }
        byte[] result = stream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(result, "toByteArray(...)");
        return result;
    }

    public final byte[] encodeAll() throws IOException {
        // End of stream is queued first so the processor releases the output it still holds.
        this.codec.queueEndOfStream();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(drainOutput());
        while (!this.codec.isEnded()) {
            byte[] data = drainOutput();
            // An empty drain stops the loop even if the processor has not reported it ended, so
            // the loop never spins.
            if (data.length == 0) {
                break;
            }
            stream.write(data);
        }
        // Reset comes only after all output has been collected into the stream.
        this.codec.reset();
        byte[] result = stream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(result, "toByteArray(...)");
        return result;
    }
}
