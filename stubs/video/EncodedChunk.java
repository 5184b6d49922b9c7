// Stand-in for CameraX's EncodedData.
package video;

import java.io.Closeable;

/** One encoded sample: its time, size and keyframe flag; closing gives its buffer back. */
public final class EncodedChunk implements Closeable {
    public final long presentationTimeUs;
    public final int size;
    private final boolean keyFrame;
    public boolean closed;

    public EncodedChunk(long presentationTimeUs, int size, boolean keyFrame) {
        this.presentationTimeUs = presentationTimeUs;
        this.size = size;
        this.keyFrame = keyFrame;
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }

    @Override
    public void close() {
        closed = true;
    }
}
