// Stand-in for flutter_webrtc's AudioDeviceKind.
package com.cloudwebrtc.webrtc.audio;

import app.audiodevice.AudioDevice;

/** The audio output kinds Dart names, with the device class of each. */
public enum AudioDeviceKind {
    BLUETOOTH("bluetooth", AudioDevice.BluetoothHeadset.class),
    WIRED_HEADSET("wired-headset", AudioDevice.WiredHeadset.class),
    SPEAKER("speaker", AudioDevice.Speakerphone.class),
    EARPIECE("earpiece", AudioDevice.Earpiece.class);

    public final String typeName;
    public final Class<? extends AudioDevice> audioDeviceClass;

    AudioDeviceKind(String typeName, Class<? extends AudioDevice> audioDeviceClass) {
        this.typeName = typeName;
        this.audioDeviceClass = audioDeviceClass;
    }

    /** The kind of that type name, or null. */
    public static AudioDeviceKind fromTypeName(String typeName) {
        for (AudioDeviceKind kind : values()) {
            if (kind.typeName.equals(typeName)) {
                return kind;
            }
        }
        return null;
    }
}
