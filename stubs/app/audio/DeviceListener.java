// Stand-in for audioswitch's AudioDeviceChangeListener.
package app.audio;

/** Hears of audio device changes. */
public interface DeviceListener {
}
