// Stand-in for Media3 BaseAudioProcessor.
package audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** An audio processor whose subclass turns queued input into output buffers. */
public abstract class AudioProcessorBase {
    private static final ByteBuffer EMPTY = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
    protected PcmFormat inputFormat;
    protected PcmFormat outputFormat;
    private ByteBuffer buffer = EMPTY;
    private ByteBuffer outputBuffer = EMPTY;
    private boolean inputEnded;

    public PcmFormat configure(PcmFormat format) throws AudioException {
        // Both formats take effect at once here, while Media3 keeps them pending until the next
        // flush.
        inputFormat = format;
        outputFormat = onConfigure(format);
        return outputFormat;
    }

    protected PcmFormat onConfigure(PcmFormat format) throws AudioException {
        return format;
    }

    public abstract void queueInput(ByteBuffer input);

    public void queueEndOfStream() {
        inputEnded = true;
        onQueueEndOfStream();
    }

    protected void onQueueEndOfStream() {
    }

    public ByteBuffer getOutput() {
        ByteBuffer output = outputBuffer;
        outputBuffer = EMPTY;
        return output;
    }

    public boolean isEnded() {
        return inputEnded && outputBuffer == EMPTY;
    }

    public void flush() {
        outputBuffer = EMPTY;
        inputEnded = false;
    }

    public void reset() {
        flush();
        buffer = EMPTY;
        inputFormat = null;
        outputFormat = null;
    }

    /** An output buffer of the size, made the next output. */
    protected final ByteBuffer replaceOutputBuffer(int size) {
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        outputBuffer = buffer;
        return buffer;
    }
}
