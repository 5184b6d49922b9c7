// Stand-in for pigeon's FlutterError builder.
package errors;

import billing.FlutterError;

/** Builds a FlutterError. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static FlutterError createError(String code, String message, String details) {
        return new FlutterError(code, message, details);
    }
}
