package model;

import java.util.ArrayList;

/**
 * A thumbnail request: the video, the thumbnail size, how frames fit it (boxFit: "cover", else
 * contain), the image format (jpeg, png or webp), its quality, and the timestamps in µs, or,
 * without timestamps, at most maxKeyframes keyframes.
 */
public final class RequestRecord {
    public final String path;
    public final int width;
    public final int height;
    public final String boxFit;
    public final String format;
    public final int quality;
    public final ArrayList<Long> timestamps;
    public final Integer maxKeyframes;

    public RequestRecord(String path, int width, int height, String boxFit, String format, int quality,
            ArrayList<Long> timestamps, Integer maxKeyframes) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.boxFit = boxFit;
        this.format = format;
        this.quality = quality;
        this.timestamps = timestamps;
        this.maxKeyframes = maxKeyframes;
    }
}
