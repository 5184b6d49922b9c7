/*
 * Checked exception forwarding a message and a cause to Exception unchanged.
 */
package app.export;

public final class RenderException extends Exception {
    public RenderException(String message, Throwable cause) {
        super(message, cause);
    }
}
