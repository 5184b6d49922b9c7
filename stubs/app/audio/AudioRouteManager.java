// Stand-in for flutter_webrtc's AudioSwitchManager.
package app.audio;

import android.content.Context;
import app.audiodevice.AudioRouter;

/** Owns the app's audio router, built and started once; flutter_webrtc's AudioSwitchManager is it. */
public class AudioRouteManager {
    public final Context application;
    public AudioRouter deviceModuleProvider;
    /** Whether the router was started. */
    public boolean plugin;

    public AudioRouteManager(Context application) {
        this.application = application;
    }

    /** Sets who hears of audio device changes. */
    public static void attach(AudioRouter router, DeviceListener listener) {
        router.deviceListener = listener;
    }
}
