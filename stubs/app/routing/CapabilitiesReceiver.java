// Stand-in for Media3's AudioCapabilitiesReceiver.
package app.routing;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import app.audio.Capabilities;
import app.media.AudioAttributesWrapper;

/** Follows the audio capabilities of the routed output and tells its listener of changes. */
public class CapabilitiesReceiver {
    public final Context context;
    public final Consumer<Capabilities> listener;
    public AudioAttributesWrapper attributes;
    public AudioDeviceInfo routedDevice;
    public Capabilities capabilities;

    public CapabilitiesReceiver(Context context, Consumer<Capabilities> listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The device's audio outputs. */
    public List<AudioDeviceInfo> devices() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return Arrays.asList(manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS));
    }

    /**
     * Stores and reports on every call, even for equal capabilities, whereas Media3 reports only a
     * real change while registered.
     */
    public void onCapabilitiesChanged(Capabilities newCapabilities) {
        capabilities = newCapabilities;
        listener.accept(newCapabilities);
    }
}
