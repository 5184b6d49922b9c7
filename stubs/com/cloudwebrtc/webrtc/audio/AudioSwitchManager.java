// Stand-in for flutter_webrtc's AudioSwitchManager.
package com.cloudwebrtc.webrtc.audio;

/** Chooses the audio output device; a selects the output of a device class. */
public class AudioSwitchManager {
    public Class selectedOutput;

    public static void a(AudioSwitchManager manager, Class deviceClass) {
        manager.selectedOutput = deviceClass;
    }
}
