// Stand-in for Media3 SonicAudioProcessor: changes speed and sample rate of 16-bit PCM.
package audioprocessing;

import audio.AudioProcessorBase;
import audio.PcmFormat;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Time-scales 16-bit PCM by whole frames: output frame k is input frame floor(k * step), where
 * step = speed * inputRate / outputRate, so the output lasts about input / speed.
 */
public class PcmProcessor extends AudioProcessorBase {
    public float speed = 1.0f;
    /** Output sample rate, or -1 for the input's. */
    public int outputRate = -1;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private long pendingFirstFrame;
    private long outputFrames;

    public void setVolume(float speed) {
        this.speed = speed;
    }

    @Override
    protected PcmFormat onConfigure(PcmFormat format) throws audio.AudioException {
        if (format.encoding != 2) {
            throw new AudioException("Unhandled encoding " + format.encoding);
        }
        return new PcmFormat(outputRate == -1 ? format.sampleRate : outputRate, format.channelCount, 2);
    }

    @Override
    public PcmFormat configure(PcmFormat format) throws AudioException {
        try {
            return super.configure(format);
        } catch (audio.AudioException e) {
            throw new AudioException(e.getMessage());
        }
    }

    public void flush(StreamInfo info) {
        flush();
    }

    @Override
    public void flush() {
        super.flush();
        pending.reset();
        pendingFirstFrame = 0;
        outputFrames = 0;
    }

    public void feed(ByteBuffer input) {
        queueInput(input);
    }

    @Override
    public void queueInput(ByteBuffer input) {
        byte[] bytes = new byte[input.remaining()];
        input.get(bytes);
        pending.write(bytes, 0, bytes.length);
        int frameSize = inputFormat.channelCount * 2;
        byte[] data = pending.toByteArray();
        long inputFrames = pendingFirstFrame + data.length / frameSize;
        double step = speed * inputFormat.sampleRate / (double) outputFormat.sampleRate;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            // This step drops or repeats whole frames. With speed 2 at the same rate, step is 2
            // and output frames copy input frames 0, 2, 4, so pitch rises, unlike Media3's Sonic,
            // which keeps pitch.
            long source = (long) Math.floor(outputFrames * step);
            if (source >= inputFrames) {
                break;
            }
            out.write(data, (int) (source - pendingFirstFrame) * frameSize, frameSize);
            outputFrames++;
        }
        long keepFrom = Math.min((long) Math.floor(outputFrames * step), inputFrames);
        int dropBytes = (int) (keepFrom - pendingFirstFrame) * frameSize;
        pending.reset();
        pending.write(data, dropBytes, data.length - dropBytes);
        pendingFirstFrame = keepFrom;
        byte[] produced = out.toByteArray();
        if (produced.length > 0) {
            replaceOutputBuffer(produced.length).put(produced).flip();
        }
    }
}
