// Stand-in for audioswitch's AudioSwitch.
package app.audiodevice;

import app.audio.DeviceListener;
import app.audio.RouteChangeHandler;
import java.util.List;

/** Routes audio to one of the preferred devices once started. */
public abstract class AudioRouter {
    public DeviceListener deviceListener;
    public RouteChangeHandler callback;
    public boolean started;
    public Object selectedDevice;

    public void setCallback(RouteChangeHandler callback) {
        this.callback = callback;
    }

    public void start() {
        started = true;
    }

    /** Selects the most preferred device. */
    public void select(List<Object> preferred) {
        selectedDevice = preferred.isEmpty() ? null : preferred.get(0);
    }
}
