// Flutter host stand-in: Flutter's DartExecutor.
package dartexec;

/** Flutter's DartExecutor: here only the holder of the engine's messenger. */
public final class DartExecutor {
    public final DartMessenger binaryMessenger = new DartMessenger();
}
