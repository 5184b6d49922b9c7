// Stand-in for audioswitch's audio device monitor.
package app.audiodevice;

import android.content.Context;
import android.media.AudioManager;
import app.audio.RouteEventHandler;
import app.logsetup.DebugLogger;

/** Watches the audio devices of the AudioManager. */
public final class DeviceMonitor {
    public final AudioManager audioManager;

    public DeviceMonitor(Context context, DebugLogger logger, AudioManager audioManager, RouteEventHandler listener) {
        this.audioManager = audioManager;
    }
}
