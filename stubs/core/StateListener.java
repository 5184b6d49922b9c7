// Stand-in for CameraX's use case state listener.
package core;

/** Told when a use case's state changes. */
public interface StateListener {
    void onStateUpdated(Object useCase);
}
