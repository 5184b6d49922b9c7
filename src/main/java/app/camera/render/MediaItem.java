package app.camera.render;

import android.net.Uri;

/** A picker grid item: its content uri, whether it is a video and its duration in ms. */
public final class MediaItem {
    public final Uri uri;
    public final boolean isVideo;
    public final long duration;

    public MediaItem(Uri uri, boolean isVideo, long duration) {
        this.uri = uri;
        this.isVideo = isVideo;
        this.duration = duration;
    }
}
