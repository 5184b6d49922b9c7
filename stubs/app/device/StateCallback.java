// Stand-in for camera2's device state callback.
package app.device;

/** The callback's controller. */
public class StateCallback {
    public DeviceController controller;
}
