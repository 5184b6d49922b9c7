package unnamed;

/** An encoder bitrate setting: mode (1 variable, 2 constant) and bits per second. */
public final class BitrateSetting {
    public final int bitrateMode;
    public final int bitrate;

    public BitrateSetting(int bitrateMode, int bitrate) {
        this.bitrateMode = bitrateMode;
        this.bitrate = bitrate;
    }
}
