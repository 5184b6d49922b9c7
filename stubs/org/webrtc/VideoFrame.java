// Stand-in for WebRTC's VideoFrame.
package org.webrtc;

import android.graphics.Matrix;

/** A frame: its buffer, rotation and timestamp. */
public class VideoFrame {
    /** A frame buffer. */
    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    /** A buffer held in a GL texture. */
    public interface TextureBuffer extends Buffer {
        /** The texture kind. */
        enum Type {
            OES,
            RGB
        }

        Type getType();

        int getTextureId();

        Matrix getTransformMatrix();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }
}
