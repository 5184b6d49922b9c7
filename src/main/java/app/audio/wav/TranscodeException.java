/*
 * Checked exception that carries only a message and adds no fields or behavior.
 */
package app.audio.wav;

public final class TranscodeException extends Exception {
    public TranscodeException(String message) {
        super(message);
    }
}
