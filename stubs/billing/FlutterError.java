// Stand-in for in_app_purchase's pigeon FlutterError.
package billing;

/** An error the Dart side answered with. */
public class FlutterError extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
