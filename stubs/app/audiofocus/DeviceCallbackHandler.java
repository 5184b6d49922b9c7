// Stand-in for audioswitch's AudioDeviceCallback registration.
package app.audiofocus;

import android.media.AudioManager;
import android.os.Handler;
import app.logsetup.DebugLogger;

/** Device callbacks of the AudioManager, run on the given handler. */
public final class DeviceCallbackHandler {
    public final AudioManager audioManager;
    public final Handler handler;

    public DeviceCallbackHandler(AudioManager audioManager, Handler handler, DebugLogger logger) {
        this.audioManager = audioManager;
        this.handler = handler;
    }
}
