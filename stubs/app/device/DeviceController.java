// Stand-in for camera2's Camera2CameraImpl (a camera device's controller).
package app.device;

/** A camera device's controller: its state, and close/reopen done by the device stand-in. */
public abstract class DeviceController {
    public volatile int state;

    public abstract void close(boolean abortInFlight);

    public abstract void reopen();
}
