// Stand-in for pigeon's error helpers and CameraX's state naming.
package unnamed;

import billing.FlutterError;

/** Builds pigeon errors and names states. */
public final class Support {
    private Support() {
    }

    public static FlutterError buildError(String code, String message, String details) {
        return new FlutterError(code, message, details);
    }

    public static String stateName(Object state) {
        return state instanceof Enum ? ((Enum<?>) state).name() : String.valueOf(state);
    }
}
