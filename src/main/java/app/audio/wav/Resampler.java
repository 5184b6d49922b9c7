/*
 * Wraps a PcmProcessor configured for 16-bit PCM at a given input rate and channel count, with an
 * optional different output rate and a setVolume factor taken from speed. drainOutput collects
 * whatever output is pending. drainAll signals end of stream, collects the rest and resets the
 * processor.
 */
package app.audio.wav;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;

import kotlin.jvm.internal.Intrinsics;

import android.media.AudioFormat;

import audioprocessing.AudioException;
import audioprocessing.PcmFormat;
import audioprocessing.PcmProcessor;
import audioprocessing.StreamInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class Resampler {
    public final PcmProcessor processor;

    public Resampler(float speed, int inputSampleRate, int channelCount, int outputSampleRate) throws AudioException {
        PcmProcessor processor = new PcmProcessor();
        processor.setVolume(speed);
        // An output rate is set only when it differs from the input rate; otherwise the
        // processor's own outputRate is left untouched.
        if (outputSampleRate != inputSampleRate) {
            A7_2.e(outputSampleRate == -1 || outputSampleRate > 0);
            processor.outputRate = outputSampleRate;
        }
        processor.configure(new PcmFormat(inputSampleRate, channelCount, AudioFormat.ENCODING_PCM_16BIT));
        processor.flush(StreamInfo.DEFAULT);
        this.processor = processor;
    }

    public final byte[] drainOutput() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ByteBuffer buffer = this.processor.getOutput();
        Intrinsics.checkNotNullExpressionValue(buffer, "getOutput(...)");
        // Keeps calling getOutput until it returns an empty buffer, appending each chunk. With
        // nothing pending, the result is an empty array.
        while (buffer.hasRemaining()) {
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            stream.write(data);
            buffer = this.processor.getOutput();
            Intrinsics.checkNotNullExpressionValue(buffer, "getOutput(...)");
        }
        byte[] result = stream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(result, "toByteArray(...)");
        return result;
    }

    public final byte[] drainAll() throws IOException {
        this.processor.queueEndOfStream();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(drainOutput());
        while (!this.processor.isEnded()) {
            byte[] data = drainOutput();
            // An empty chunk before isEnded reports true stops the loop, so it cannot spin when
            // nothing more is produced.
            if (data.length == 0) {
                break;
            }
            stream.write(data);
        }
        this.processor.reset();
        byte[] result = stream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(result, "toByteArray(...)");
        return result;
    }
}
