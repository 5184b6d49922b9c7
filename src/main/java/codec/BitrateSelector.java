package codec;

import unnamed.BitrateSetting;

/** The encoder bitrate of a quality name. */
public final class BitrateSelector {
    private BitrateSelector() {
    }

    /** A variable bitrate for low, medium, high or max quality of an H.264/HEVC video; null leaves the encoder's default. */
    public static BitrateSetting select(String mimeType, String quality) {
        if (quality == null) {
            return null;
        }
        int megabits;
        switch (quality) {
            case "low":
                megabits = 2;
                break;
            case "medium":
                megabits = 5;
                break;
            case "high":
                megabits = 10;
                break;
            case "max":
                megabits = 20;
                break;
            default:
                return null;
        }
        return new BitrateSetting(1, "video/hevc".equals(mimeType) ? megabits * 700_000 : megabits * 1_000_000);
    }
}
