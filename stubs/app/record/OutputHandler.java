// Stand-in for CameraX Recorder's output updater.
package app.record;

/** Updates the recorder output. */
public interface OutputHandler {
    void update();
}
