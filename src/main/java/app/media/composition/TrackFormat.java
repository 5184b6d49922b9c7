package app.media.composition;

import android.media.MediaFormat;

/** A track's format, kept until the muxer is started. */
public final class TrackFormat {
    public final MediaFormat format;

    public TrackFormat(MediaFormat format) {
        this.format = format;
    }
}
