/*
 * Checked exception that passes its message and cause straight to Exception.
 */
package app.export;

public final class ProcessingException extends Exception {
    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
