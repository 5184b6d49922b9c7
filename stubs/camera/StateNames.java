// Stand-in for CameraX camera2's CaptureSession state helpers.
package camera;

/** Ordinal and name of a capture session state. */
public final class StateNames {
    private StateNames() {
    }

    public static int ordinalOf(Object state) {
        return ((Enum<?>) state).ordinal();
    }

    public static String nameOf(Object state) {
        return ((Enum<?>) state).name();
    }
}
