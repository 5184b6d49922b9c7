// Stand-in for audioswitch's AudioSwitch.
package app.audiodevice;

import android.util.Log;
import app.audio.DeviceListener;
import app.audio.RouteChangeHandler;
import java.util.List;

/** Routes audio to one of the phone's outputs (earpiece and speakerphone; no headset is plugged in) once started. */
public abstract class AudioRouter {
    public final List<AudioDevice> availableDevices = List.of(new AudioDevice.Earpiece(), new AudioDevice.Speakerphone());
    public DeviceListener deviceListener;
    public RouteChangeHandler callback;
    public boolean started;
    public AudioDevice selectedDevice;

    public void setCallback(RouteChangeHandler callback) {
        this.callback = callback;
    }

    public void start() {
        started = true;
    }

    /** Selects the available device of the most preferred class (device classes, most preferred first). */
    public void select(List<Object> preferred) {
        for (Object deviceClass : preferred) {
            for (AudioDevice device : availableDevices) {
                if (device.getClass() == deviceClass) {
                    selectDevice(device);
                    return;
                }
            }
        }
    }

    public void selectDevice(AudioDevice device) {
        selectedDevice = device;
        Log.d("AudioSwitch", "Selected audio device: " + device.name);
    }
}
