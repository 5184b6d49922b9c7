/*
 * Scales 16-bit PCM samples by a fixed volume with clamping, and passes the audio format through
 * unchanged. AudioPreRenderer calls queueInput once and reads the result from getOutput.
 */
package app.media.composition;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import audio.AudioProcessorBase;
import audio.PcmFormat;
import kotlin.ranges.RangesKt;
import logging.Log2;

public final class VolumeAudioProcessor extends AudioProcessorBase {
    public final float volume;
    /**
     * Counts non-empty buffers; it is used only in log lines.
     */
    public int frameCount = 0;
    public long lastLogTimeMs = 0L;

    public VolumeAudioProcessor(float volume) {
        this.volume = volume;
        Log2.debug("ProVideoEditor-Renderer", "VolumeAudioProcessor created with multiplier: " + volume);
    }

    @Override
    public final PcmFormat onConfigure(PcmFormat inputAudioFormat) {
        Log2.debug("ProVideoEditor-Renderer", "VolumeAudioProcessor.onConfigure: sampleRate=" + inputAudioFormat.sampleRate
                + ", channels=" + inputAudioFormat.channelCount + ", encoding=" + inputAudioFormat.encoding);
        // Returns the input format unchanged, since gain does not alter rate, channels or
        // encoding.
        return inputAudioFormat;
    }

    @Override
    public final void queueInput(ByteBuffer mediaCodecBuffer) {
        float volume = this.volume;
        int bytes = mediaCodecBuffer.remaining();
        // An empty buffer returns without claiming an output buffer.
        if (bytes == 0) {
            return;
        }

        frameCount++;

        long currentTimeMs = System.currentTimeMillis();
        // The debug line is throttled to at most one per second.
        if (currentTimeMs - lastLogTimeMs > 1000L) {
            Log2.debug("ProVideoEditor-Renderer", "VolumeAudioProcessor.queueInput: processing frame " + frameCount + ", bytes=" + bytes + ", volume=" + volume);
            lastLogTimeMs = currentTimeMs;
        }

        // The output buffer is sized to match the input byte count.
        ByteBuffer outBuffer = replaceOutputBuffer(bytes);

        // Scale each 16-bit sample and clamp it to the signed short range.
        int shorts = bytes / 2;
        for (int i = 0; i < shorts; i++) {
            int sample = (int) (mediaCodecBuffer.getShort() * volume);
            int clamped = RangesKt.coerceIn(sample, Short.MIN_VALUE, Short.MAX_VALUE);
            outBuffer.putShort((short) clamped);
        }
        ((Buffer) outBuffer).flip();

        // Verbose logging happens only for buffers of 10 samples or fewer, and only when verbose
        // logging is enabled.
        if (shorts <= 10) {
            String message = "VolumeAudioProcessor: processed " + shorts + " samples with volume " + volume + "x";
            if (Log2.isLoggable(Log.VERBOSE)) {
                Log2.log(Log.VERBOSE, "ProVideoEditor-Renderer", message, null);
                Log.v("ProVideoEditor-Renderer", message);
            }
        }
    }
}
