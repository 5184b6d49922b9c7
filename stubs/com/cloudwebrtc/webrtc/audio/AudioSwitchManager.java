// Stand-in for flutter_webrtc's AudioSwitchManager.
package com.cloudwebrtc.webrtc.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.audio.AudioRouteManager;
import app.audiodevice.AudioDevice;
import app.audiodevice.AudioRouter;
import app.rtsp.TaskDispatcher;

/** app.audio.AudioRouteManager under its flutter_webrtc name: it selects an output by device class on the main thread. */
public class AudioSwitchManager extends AudioRouteManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AudioSwitchManager(Context context) {
        super(context);
    }

    public void selectAudioOutput(Class<? extends AudioDevice> deviceClass) {
        handler.post(new TaskDispatcher(4, this, deviceClass));
    }

    /** Selects the router's available device of that class, if the router has one. */
    public static void selectAvailableDevice(AudioSwitchManager manager, Class deviceClass) {
        AudioRouter router = manager.deviceModuleProvider;
        if (router != null) {
            for (AudioDevice device : router.availableDevices) {
                if (device.getClass() == deviceClass) {
                    router.selectDevice(device);
                    return;
                }
            }
        }
    }
}
