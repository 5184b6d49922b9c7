// Stand-in for WebRTC's VideoFrame.
package org.webrtc;

/** A frame: its buffer, rotation and timestamp. */
public class VideoFrame {
    /** The frame's pixels. */
    public interface Buffer {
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
