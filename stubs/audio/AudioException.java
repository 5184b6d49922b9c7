// Stand-in for Media3 AudioProcessor.UnhandledAudioFormatException.
package audio;

/** An audio format a processor can't handle. */
public class AudioException extends Exception {
    public AudioException(String message) {
        super(message);
    }
}
