// Stand-in for Media3 AudioProcessor.AudioFormat.
package audio;

/** A PCM format: sample rate, channel count and encoding (2 = 16-bit). */
public class PcmFormat {
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public PcmFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
