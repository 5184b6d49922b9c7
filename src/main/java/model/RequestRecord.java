package model;

import java.util.ArrayList;

/**
 * A thumbnail request: the video, the thumbnail size, how frames fit it (mimeHint: "cover", else
 * contain), the image format (cacheKey: jpeg, png or webp), its quality (thumbnailCount), and the
 * timestamps in µs, or, without timestamps, at most maxKeyframes keyframes.
 */
public final class RequestRecord {
    public final String path;
    public final int width;
    public final int height;
    public final String mimeHint;
    public final String cacheKey;
    public final int thumbnailCount;
    public final ArrayList<Long> timestamps;
    public final Integer maxKeyframes;

    public RequestRecord(String path, int width, int height, String mimeHint, String cacheKey, int thumbnailCount,
            ArrayList<Long> timestamps, Integer maxKeyframes) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.mimeHint = mimeHint;
        this.cacheKey = cacheKey;
        this.thumbnailCount = thumbnailCount;
        this.timestamps = timestamps;
        this.maxKeyframes = maxKeyframes;
    }
}
