// Stand-in for webview_flutter's pigeon error builder.
package unnamed;

import billing.FlutterError;

/** Builds pigeon's FlutterError. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static FlutterError report(String code, String message, String details) {
        return new FlutterError(code, message, details);
    }
}
