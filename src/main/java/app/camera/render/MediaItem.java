package app.camera.render;

import android.net.Uri;

/** A picker grid item: its content uri, whether it is a video (copy) and its duration in ms. */
public final class MediaItem {
    public final Uri uri;
    public final boolean copy;
    public final long duration;

    public MediaItem(Uri uri, boolean isVideo, long duration) {
        this.uri = uri;
        this.copy = isVideo;
        this.duration = duration;
    }
}
