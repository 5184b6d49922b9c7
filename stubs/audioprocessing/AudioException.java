// Stand-in for Media3 AudioProcessor.UnhandledAudioFormatException (audioprocessing name).
package audioprocessing;

/** Another name of audio.AudioException. */
public class AudioException extends audio.AudioException {
    public AudioException(String message) {
        super(message);
    }
}
