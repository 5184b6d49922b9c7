// Stand-in for Media3 AudioProcessor.AudioFormat (audioprocessing name).
package audioprocessing;

/** Another name of audio.PcmFormat. */
public class PcmFormat extends audio.PcmFormat {
    public PcmFormat(int sampleRate, int channelCount, int encoding) {
        super(sampleRate, channelCount, encoding);
    }
}
