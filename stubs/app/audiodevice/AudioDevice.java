// Stand-in for audioswitch's AudioDevice.
package app.audiodevice;

/** An audio output; its kind is its class. */
public abstract class AudioDevice {
    public final String name;

    AudioDevice(String name) {
        this.name = name;
    }

    public static final class Earpiece extends AudioDevice {
        public Earpiece() {
            super("Earpiece");
        }
    }

    public static final class Speakerphone extends AudioDevice {
        public Speakerphone() {
            super("Speakerphone");
        }
    }

    public static final class WiredHeadset extends AudioDevice {
        public WiredHeadset() {
            super("Wired Headset");
        }
    }

    public static final class BluetoothHeadset extends AudioDevice {
        /**
         * The name is fixed here, while audioswitch's BluetoothHeadset can carry the connected
         * headset's own name.
         */
        public BluetoothHeadset() {
            super("Bluetooth");
        }
    }
}
