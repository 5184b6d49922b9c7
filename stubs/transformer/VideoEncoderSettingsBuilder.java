// Stand-in for Media3 VideoEncoderSettings.Builder (transformer name).
package transformer;

/** VideoEncoderSettings builder: bitrate mode (1 VBR, 2 CBR) and bitrate. */
public final class VideoEncoderSettingsBuilder {
    public int bitrateMode = -1;
    public int bitrate = -1;

    public Settings build() {
        return new Settings(bitrateMode, bitrate);
    }

    /** The built settings. */
    public static final class Settings {
        public final int bitrateMode;
        public final int bitrate;

        Settings(int bitrateMode, int bitrate) {
            this.bitrateMode = bitrateMode;
            this.bitrate = bitrate;
        }
    }
}
